package com.eldarex.zazu.car

import com.eldarex.zazu.car.model.Enclosure
import com.eldarex.zazu.car.utils.Utils
import java.io.Serializable
import java.util.Date

/**
 * One feed item as the screens show it; Serializable, so it travels in an Intent extra.
 * The message is the content, or else the description, with its tags removed. The image links
 * are the enclosures' addresses, then those of the <img> tags in the content and description,
 * each once.
 */
class News(val title: String, description: String?, content: String?, link: String, val date: Date,
           val messageLink: String, enclosure: Enclosure?, altEnclosure: Enclosure?) : Serializable {

    val message = with(Utils()) { (content ?: description ?: "").removeTags() }

    val imageLinks: List<String> = (listOfNotNull(enclosure?.url, altEnclosure?.url) +
            IMAGE.findAll("$content $description").map { it.groupValues[1] }).distinct()

    companion object {
        private val IMAGE = "<img[^>]+src=\"([^\"]+)\"".toRegex()
    }
}
