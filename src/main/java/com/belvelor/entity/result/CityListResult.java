/*
 * Holds a city-list response: a current city string, a list of plain strings under remen, and city
 * entries split into per-letter lists. CityListResult wraps one Data, Data points to one ListData
 * whose letter fields each hold a list of Item, and an Item may hold more Items in shi. Every type
 * here is a plain holder. Setters store references as given, and getters return them without
 * copying or checks.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class CityListResult  extends BaseResult {

    /**
     * Null until setData is called; getData never creates one, so callers should check it before
     * reading city or list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be created without an enclosing CityListResult.
     */
    public static class Data {

        private String city;
        private ListData list;
        /**
         * Kept as plain strings rather than Item, so entries here carry no nested shi list.
         */
        private List<String> remen;

        public String getCity() {
            return city;
        }

        public ListData getList() {
            return list;
        }

        public List<String> getRemen() {
            return remen;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setList(ListData list) {
            this.list = list;
        }

        public void setRemen(List<String> remen) {
            this.remen = remen;
        }

        // 按首字母分组的列表
        public static class ListData {
            /**
             * Only the letters A, B, C, F, G, H, J, L, N, Q, S, T, X, Y and Z have fields; an
             * entry under any other letter has nowhere to be stored in this class.
             */
            private List<Item> A;
            private List<Item> B;
            private List<Item> C;
            private List<Item> F;
            private List<Item> G;
            private List<Item> H;
            private List<Item> J;
            private List<Item> L;
            private List<Item> N;
            private List<Item> Q;
            private List<Item> S;
            private List<Item> T;
            private List<Item> X;
            private List<Item> Y;
            private List<Item> Z;

            /**
             * Each letter has its own getter and no method walks all groups, so code listing every
             * city must call the fifteen getters one by one and skip those returning null.
             */
            public List<Item> getA() {
                return A;
            }

            public List<Item> getB() {
                return B;
            }

            public List<Item> getC() {
                return C;
            }

            public List<Item> getF() {
                return F;
            }

            public List<Item> getG() {
                return G;
            }

            public List<Item> getH() {
                return H;
            }

            public List<Item> getJ() {
                return J;
            }

            public List<Item> getL() {
                return L;
            }

            public List<Item> getN() {
                return N;
            }

            public List<Item> getQ() {
                return Q;
            }

            public List<Item> getS() {
                return S;
            }

            public List<Item> getT() {
                return T;
            }

            public List<Item> getX() {
                return X;
            }

            public List<Item> getY() {
                return Y;
            }

            public List<Item> getZ() {
                return Z;
            }

            public void setA(List<Item> a) {
                A = a;
            }

            public void setB(List<Item> b) {
                B = b;
            }

            public void setC(List<Item> c) {
                C = c;
            }

            public void setF(List<Item> f) {
                F = f;
            }

            public void setG(List<Item> g) {
                G = g;
            }

            public void setH(List<Item> h) {
                H = h;
            }

            public void setJ(List<Item> j) {
                J = j;
            }

            public void setL(List<Item> l) {
                L = l;
            }

            public void setN(List<Item> n) {
                N = n;
            }

            public void setQ(List<Item> q) {
                Q = q;
            }

            public void setS(List<Item> s) {
                S = s;
            }

            public void setT(List<Item> t) {
                T = t;
            }

            public void setX(List<Item> x) {
                X = x;
            }

            public void setY(List<Item> y) {
                Y = y;
            }

            public void setZ(List<Item> z) {
                Z = z;
            }

        }

        /**
         * Recursive: shi is a list of this same Item type, so a tree of any depth fits, and code
         * walking it must stop both when shi is null and when it is empty.
         */
        public static class Item {

            private String name;
            private List<Item> shi;

            public String getName() {
                return name;
            }

            public List<Item> getShi() {
                return shi;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShi(List<Item> shi) {
                this.shi = shi;
            }


        }
    }
}
