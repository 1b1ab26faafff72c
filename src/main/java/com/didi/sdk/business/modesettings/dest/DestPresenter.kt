package com.didi.sdk.business.modesettings.dest

/** The presenter of the listen-mode destination view (IDestView). */
class DestPresenter
