package com.kf.universal.base.web;

/** The pay web page's bridge that web params are registered on. */
public interface WebBridge {
}
