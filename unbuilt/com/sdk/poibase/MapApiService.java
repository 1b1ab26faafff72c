/*
 * RPC service interface with no methods of its own. Its class annotations attach
 * UrlRpcInterceptorV2, RootCATransporter and the string "/mapapi" to the service.
 */
package com.sdk.poibase;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;

@com.didichuxing.foundation.rpc.annotation.hundredsixteenoadtigogz(hundredsixteenxagjtcbg = UrlRpcInterceptorV2.class)
@com.didichuxing.foundation.rpc.annotation.hundredsixteenorfcc(hundredsixteenrrwsnklj = RootCATransporter.class)
@com.didichuxing.foundation.rpc.annotation.hundredsixteentlkehtxmi(hundredsixteenxagjtcbg = "/mapapi")
public interface MapApiService extends com.didichuxing.foundation.rpc.RpcService {

}
