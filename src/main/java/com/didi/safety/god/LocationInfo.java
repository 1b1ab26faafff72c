package com.didi.safety.god;

/**
 * 设置位置信息结果
 */
public interface LocationInfo {

    /**
     * 获取当前位置经度
     */
    double getLongitude();

    /**
     * 获取当前位置纬度
     */
    double getLatitude();

    /**
     * 获取当前位置地址信息
     */
    String getAddress();
}
