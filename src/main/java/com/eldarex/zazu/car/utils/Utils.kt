package com.eldarex.zazu.car.utils

class Utils {

    /**
     * Member extension, so callers need a Utils receiver; "a<br>b" gives "a b".
     */
    fun String.removeTags(): String {
        // Replace every <...> tag with a space, then trim the result
        return this.replace("<.*?>".toRegex(), " ").trim()
    }

}
