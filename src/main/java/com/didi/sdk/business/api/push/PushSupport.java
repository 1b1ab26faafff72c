/*
 * Package-private and empty, so it has no state or behaviour.
 */
package com.didi.sdk.business.api.push;

class PushSupport {
}
