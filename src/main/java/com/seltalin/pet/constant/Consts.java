package com.seltalin.pet.constant;

/**
 * Settings the server hands out through CONFIG (MainActivity.getConfig); usable defaults until it answers.
 */
public class Consts {
    public static int PENPAY = 10;            // 定金比例 %
    public static int PAYLOWEST = 10;         // 最低定金(元)
    public static int ROW = 10;               // 每页行数
    public static int ROW_BAIDU = 50;         // 轨迹每页点数
    public static int DSIPLAYPAYCONFIG = 1;   // 1: 显示定金规则
    public static int DSIPLAYGONGGAO = 0;     // 公告: 0无 1货主 2运输人 3全部
    public static String GONGGAO_HuoZhu = "";
    public static String GONGGAO_YunShuRen = "";
    public static String KEFUQQWX = "";
    public static int BAOZHENGJIN1 = 1000, BAOZHENGJIN2 = 1000, BAOZHENGJIN3 = 1000;
    public static int BAOZHENGJIN4 = 1000, BAOZHENGJIN5 = 1000, BAOZHENGJIN6 = 1000;
    public static String BAOZHENGJIN_NOTE = "";
    public static int FUWUFEI1, FUWUFEI2, FUWUFEI3, FUWUFEI4, FUWUFEI5, FUWUFEI6;
    public static String FUWUFEI_NOTE = "";
}
