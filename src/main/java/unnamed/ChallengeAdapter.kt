package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradeno.dokatrust.model.DTChallengeItem

/** The label/value rows of a challenge in the signing sheet. */
class ChallengeAdapter(private val context: Context, private val signingType: Int) :
    RecyclerView.Adapter<ChallengeAdapter.Row>() {
    var items: List<DTChallengeItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Row(val view: LinearLayout, val label: TextView, val value: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val label = TextView(context)
        val value = TextView(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(value)
        }
        return Row(row, label, value)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.label.text = items[position].label
        holder.value.text = items[position].value
    }

    override fun getItemCount() = items.size
}
