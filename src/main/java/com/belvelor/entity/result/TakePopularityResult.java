/*
 * Wraps one nested Data object on top of BaseResult; getData returns null until setData runs. Data
 * only stores what it is given: one float, one list and six strings, with no checks, parsing or
 * derived values.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class TakePopularityResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * A float keeps about seven significant digits, so a value such as 0.1 is held only
         * approximately and sums of it can drift.
         */
        private float bili;
        private String dsrmb;
        private String dsrqz;
        /**
         * Unlike the other result types here, id is a String, so it defaults to null rather than
         * 0.
         */
        private String id;
        private String rqzimage;
        private String rqzsm;
        private List<String> txed;
        private String zuiditixian;

        public float getBili() {
            return bili;
        }

        public String getDsrmb() {
            return dsrmb;
        }

        public String getDsrqz() {
            return dsrqz;
        }

        public String getId() {
            return id;
        }

        public String getRqzimage() {
            return rqzimage;
        }

        public String getRqzsm() {
            return rqzsm;
        }

        public List<String> getTxed() {
            return txed;
        }

        public String getZuiditixian() {
            return zuiditixian;
        }

        public void setBili(float bili) {
            this.bili = bili;
        }

        public void setDsrmb(String dsrmb) {
            this.dsrmb = dsrmb;
        }

        public void setDsrqz(String dsrqz) {
            this.dsrqz = dsrqz;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRqzimage(String rqzimage) {
            this.rqzimage = rqzimage;
        }

        public void setRqzsm(String rqzsm) {
            this.rqzsm = rqzsm;
        }

        /**
         * The list reference is kept as given; no copy is made.
         */
        public void setTxed(List<String> txed) {
            this.txed = txed;
        }

        public void setZuiditixian(String zuiditixian) {
            this.zuiditixian = zuiditixian;
        }
    }

}
