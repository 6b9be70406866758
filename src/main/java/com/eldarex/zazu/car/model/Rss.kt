/*
 * Maps an RSS document onto Simple XML classes and declares the Retrofit call for it: getData
 * takes a full feed address and emits one Rss, whose channel keeps the items in document order.
 */
package com.eldarex.zazu.car.model

import io.reactivex.Observable
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import retrofit2.http.GET
import retrofit2.http.Url

interface RssApi {
    @GET
    fun getData(@Url url: String): Observable<Rss>
}

@Root(name = "rss", strict = false)
class Rss {
    @field:Element(name = "channel")
    lateinit var channel: Channel
}

@Root(name = "channel", strict = false)
class Channel {
    /**
     * inline means item elements sit straight under channel with no wrapper; a channel without
     * items keeps the empty list.
     */
    @field:ElementList(entry = "item", inline = true, required = false)
    var item: MutableList<Item> = mutableListOf()
}

/**
 * content is content:encoded, altEnclosure is media:thumbnail; elements match by local name.
 */
@Root(name = "item", strict = false)
class Item {
    @field:Element(name = "title", required = false)
    var title: String = ""
    @field:Element(name = "description", required = false)
    var description: String? = null
    @field:Element(name = "encoded", required = false)
    var content: String? = null
    @field:Element(name = "link", required = false)
    var link: String = ""
    /**
     * Kept as the raw text of the element; nothing here parses it.
     */
    @field:Element(name = "pubDate", required = false)
    var pubDate: String = ""
    @field:Element(name = "enclosure", required = false)
    var enclosure: Enclosure? = null
    @field:Element(name = "thumbnail", required = false)
    var altEnclosure: Enclosure? = null
}

@Root(strict = false)
class Enclosure {
    @field:Attribute(name = "url", required = false)
    var url: String? = null
}
