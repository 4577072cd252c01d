package com.calbelio.steels.domain.maker

/**
 * Безопасное построение ссылок на контакты производителя.
 * Все методы возвращают строку URI либо null, если входная строка непригодна.
 */
object MakerLinks {

    /**
     * Matches any scheme followed by "://", not only http(s), so webUri can reject other schemes
     * instead of prefixing https.
     */
    private val SCHEME = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")
    /**
     * Bare host with at least one dot and an optional path: "t.me/name" matches, "localhost" does
     * not.
     */
    private val HOST = Regex("^[\\w-]+(\\.[\\w-]+)+(/\\S*)?$")

    /** Номер телефона -> `tel:...`, либо null, если в нём меньше трёх цифр. */
    fun telUri(phone: String?): String? {
        val trimmed = phone?.trim().orEmpty()
        // Example: "+7 (912) 345-67-89" becomes "tel:+79123456789"; "12" gives null.
        if (trimmed.count { it.isDigit() } < 3) return null
        // цифры, '+', '*' и '#' сохраняем, остальное выкидываем
        val cleaned = buildString {
            for (ch in trimmed) {
                if (ch.isDigit() || ch == '+' || ch == '*' || ch == '#') append(ch)
            }
        }
        if (cleaned.count { it.isDigit() } < 3) return null
        return "tel:$cleaned"
    }

    /**
     * Адрес сайта -> `http(s)://...` либо null при отсутствии http(s) / хоста.
     * Запрещены `javascript:`, `file:` и прочие экзотические схемы.
     */
    fun webUri(website: String?): String? {
        val trimmed = website?.trim().orEmpty()
        // Inner whitespace rejects the whole input rather than cutting it short.
        if (trimmed.isEmpty() || trimmed.any { it.isWhitespace() }) return null
        return when {
            SCHEME.containsMatchIn(trimmed) ->
                if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else null
            HOST.matches(trimmed) -> "https://$trimmed"
            else -> null
        }
    }

    /**
     * Мессенджер (t.me/..., https://..., ...) -> URI.
     * Для адреса без схемы добавляем `https://`,
     * для полных URL -- проксируем через [webUri].
     */
    fun messengerUri(messenger: String?): String? {
        val trimmed = messenger?.trim().orEmpty()
        if (trimmed.isEmpty() || trimmed.any { it.isWhitespace() }) return null
        return when {
            // Full URLs follow webUri's rule, so only http and https pass.
            SCHEME.containsMatchIn(trimmed) -> webUri(trimmed)
            HOST.matches(trimmed) -> "https://$trimmed"
            else -> null
        }
    }
}
