package com.didi.sdk.business.modesettings.model

/** The items of the listen-mode settings list. */
abstract class RealItems {
    /** A listen-mode choice; [selected] is 1 for the chosen one. */
    class IsDirect(val title: String, var selected: Int = 0) : RealItems()
}
