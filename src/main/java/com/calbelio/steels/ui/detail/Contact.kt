package com.calbelio.steels.ui.detail

/** Контакт: подпись, значение и [uri] действия, либо null если действия нет. */
internal data class Contact(val label: String, val value: String, val uri: String?)
