package com.briteren.tools.selmevio.bean

/** The title shown in a tool screen's title bar. */
class TitleBean {
    var title: String = ""
}
