/*
 * The envelope that every pay reply is read into; data stays a raw JSON tree for the caller to
 * parse into its own type.
 */
package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

/** A pay server reply: errno (0 = success), its message and the data it carries. */
public class BaseResponse {
    public int errno;
    public String errmsg;
    public JsonElement data;
}
