/*
 * Lists the saved source strings, each row with a remove control. The rows are copied from
 * PreferenceManager once, at construction, and stay matched with it only through the remove click.
 */
package com.eldarex.zazu.car.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.eldarex.zazu.car.R

class SourcesAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.source_item, PreferenceManager.getInstance().getSources().toMutableList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val source = getItem(position)

        // Reuses a recycled row when one is given, and otherwise inflates a new row with no
        // parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.source_item, null)

        view.findViewById<TextView>(R.id.source).text = source
        view.findViewById<View>(R.id.remove).setOnClickListener {
            val list = PreferenceManager.getInstance().getSources().toMutableList()
            list.remove(source)
            // Saving an empty set means the next PreferenceManager.init fills it again from
            // Sources.
            PreferenceManager.getInstance().setSources(list.toSet())
            remove(source)
            notifyDataSetChanged()
            notifyDataSetInvalidated()
        }

        return view
    }

}
