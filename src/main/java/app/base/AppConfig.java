/*
 * Process-wide state held in static fields: the login credential and identity, location, IM
 * session token, device id, the protection flag, the open session and the user's counters. Nothing
 * in this class synchronizes or stores the values. Readers such as MainActivity, CityActivity and
 * CollectionActivity see whatever was last assigned.
 */
package app.base;

/*应用配置：登录与运行时数据*/
public class AppConfig {
    public static final String defaultUserToken = ""; //默认用户凭证，新安装为未登录

    /**
     * Starts as defaultUserToken. MainActivity.loadData opens the IM link only when this holds a
     * non-empty value.
     */
    public static String userToken = defaultUserToken; //用户凭证
    /**
     * CollectionActivity passes this id to UserNotesFragment to list the signed-in user's own
     * collection.
     */
    public static long userId;                          //用户Id
    public static boolean isAuthentication;             //是否已实名认证
    public static String avatar;                        //头像
    public static String nickname;                      //昵称
    public static double longitude;                     //经度
    public static double latitude;                      //纬度
    public static String city;                          //城市
    public static String sessionToken = "";             //IM 地址
    public static String deviceId;                      //设备Id
    public static boolean isProtect;                    //是否开启青少年保护
    public static long currentSessionId;                //当前打开的会话Id
    public static long viewCount;                       //被浏览次数
    public static long noteCount;                       //笔记数量
    public static long collectionCount;                 //被收藏数量
}
