package com.seltalin.pet.constant;

/**
 * Servlet names of the app's server and the server's address. A request goes to baseUrl() + name.
 */
public class ConstServlet {
    /**
     * Not final. baseUrl() reads HOST and PORT on every call, so assigning new values changes the
     * next URL it builds.
     */
    public static String HOST = System.getProperty("pet.host", "127.0.0.1");
    /**
     * Integer.getInteger returns the default when the property is absent or is not a valid
     * integer.
     */
    public static int PORT = Integer.getInteger("pet.port", 8080);
    /**
     * baseUrl() does not use FTP_PORT.
     */
    public static int FTP_PORT = Integer.getInteger("pet.ftpport", 2121);

    /**
     * The prefix ends in a slash, so a servlet name must be appended without a leading one.
     */
    public static String baseUrl() {
        return "http://" + HOST + ":" + PORT + "/appLogin/";
    }

    // 账号
    public static final String LOGINPET = "loginpet";
    public static final String REGISTPET = "registpet";
    public static final String SETPWDPET = "setpwdpet";
    public static final String NAMEREGED = "namereged";
    public static final String NAMENOTREGED = "namenotreged";
    public static final String GETOUTNETIP = "getoutnetip";
    public static final String GETAPPVERSION = "getappversion";
    public static final String CONFIG = "config";
    // 跟踪
    public static final String GETORDERGOING = "getordergoing";
    public static final String SAVEBAIDUADDR = "savebaiduaddr";
    public static final String LOADBAIDUADDR = "loadbaiduaddr";
    public static final String SETGENZONGTIME = "setgenzongtime";
    // 需求
    public static final String CLASSESLIST = "classeslist";
    public static final String REQUESTPAGE = "requestpage";
    public static final String REQUESTDETAIL = "requestdetail";
    public static final String ADDEDITREQUEST = "addeditrequest";
    public static final String MYREQUESTPAGE = "myrequestpage";
    public static final String CANCELREQUEST = "cancelrequest";
    // 报价
    public static final String PRICEDETAIL = "pricedetail";
    public static final String ADDEDITPRICELIST = "addeditpricelist";
    public static final String VPRICELISTPAGE = "vpricelistpage";
    public static final String REFUSEPRICE = "refuseprice";
    public static final String VPRICELISTBYUSERIDPAGE = "vpricelistbyuseridpage";
    public static final String LOADCONSTPET = "loadconstpet";
    // 订单与支付
    public static final String CREATEORDERPAY = "createorderpay";
    public static final String GETORDERPAY = "getorderpay";
    public static final String CREATEORDER = "createorder";
    public static final String ORDERPAGE = "orderpage";
    public static final String ORDERTIHUO = "ordertihuo";
    public static final String ORDERSONGDA = "ordersongda";
    public static final String ORDERSONGDAOK = "ordersongdaok";
    public static final String CREATEBAOZHENGJIN = "createbaozhengjin";
    public static final String GETLIUSHUI = "getliushui";
    // 退款, 评价
    public static final String GETTUIKUAN = "gettuikuan";
    public static final String SETTUIKUAN = "settuikuan";
    public static final String SETTUIKUAN_YUNSHUREN = "settuikuan_yunshuren";
    public static final String GETPINGJIA = "getpingjia";
    public static final String SETPINGJIA = "setpingjia";
    public static final String VPINGJIAPAGE = "vpingjiapage";
    // 认证
    public static final String GET_RENZHENGDETAIL = "get_renzhengdetail";
    public static final String GET_RENZHENGINFO = "get_renzhenginfo";
    public static final String SET_RENZHENG = "set_renzheng";
    // 意见, 举报, 好友, 消息
    public static final String SETYIJIAN = "setyijian";
    public static final String SETJUBAO = "setjubao";
    public static final String LOADMYMSG = "loadmymsg";
    public static final String LOADMYMSGLAST = "loadmymsglast";
    public static final String SETMYMSG = "setmymsg";
    public static final String GET_MYFRIENDS = "get_myfriends";
    public static final String DEL_MYFRIENDS = "del_myfriends";
}
