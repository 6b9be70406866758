/*
 * Shows news items in a RecyclerView, one inflated news_item row per element of news.
 * onCreateViewHolder inflates a row and hands it the click callback, and onBindViewHolder passes
 * the item at each position to bindNews, which fills the image, date and title. news is a var read
 * on every bind and count, so a replaced list appears only once the adapter is notified.
 */
package com.eldarex.zazu.car.all_news

import android.support.v7.widget.RecyclerView
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.eldarex.zazu.car.News
import com.eldarex.zazu.car.R
import kotlinx.android.synthetic.main.news_item.view.*

class AllNewsAdapter(var news: List<News>,
                     val itemClick: (News) -> Unit) :
        RecyclerView.Adapter<AllNewsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View,
                     val itemClick: (News) -> Unit) :
            RecyclerView.ViewHolder(itemView) {

        fun bindNews(news: News) {
            // Only the first link is loaded; with a null or empty list the image is cleared, so a
            // recycled row does not keep the picture of the item bound before.
            if (news.imageLinks != null && news.imageLinks!!.isNotEmpty()) {
                Glide.with(itemView.context)
                        .load(news.imageLinks?.get(0))
                        .into(itemView.image)
            } else {
                Glide.with(itemView.context).clear(itemView.image)
            }

            // The date is formatted in the device's long date style for the row's context.
            itemView.date.text = DateFormat.getLongDateFormat(itemView.context).format(news.date)
            itemView.title.text = news.title

            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now and not an earlier one.
            itemView.setOnClickListener { itemClick(news) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllNewsAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindNews(news[position])

    override fun getItemCount() = news.size
}
