package com.cydedex.goldtester.ui

// Default content type for list items: none
val DefaultContentType: (Any?) -> Any? = {
    null
}
