// Stand-in for the maker's finance pay SDK, which can't be had here: the prepay result a fin pay
// listener gets (named as a type only).
package com.fin.pay.pay.model;

public class FinPayPrepayInfo {
}
