package com.didi.sdk.business.modesettings.view.base

/** A listen-mode settings view, driven by its presenter [P]. */
interface IModeView<P>
