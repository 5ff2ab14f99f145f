package com.syvorio.consulting;

/***
 * 咨询缓存
 */
public class ConsultingCache {
    /**
     * 咨询未处理数量
     */
    public static int consultingInfosCount = 0;
}
