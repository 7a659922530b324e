package com.mellaren.mylibrary.base

/** One tip: a drawable, a header and a message. */
class TipItem(val res: Int, val hdr: String, val msg: String)
