/*
 * Supplies string-valued request extras; it needs no Context, unlike ParamsProvider.
 */
package com.kf.universal.base.params.provider;

import java.util.HashMap;

public interface ExtraParamsProvider {
    /**
     * 返回额外的请求参数
     */
    HashMap<String, String> getExtras();

}
