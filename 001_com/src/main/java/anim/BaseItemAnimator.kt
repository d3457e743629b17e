package anim

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The default item animator with the two steps subclasses need to finish an item by hand: stop its
 * running animation where it is, and report the whole pass finished once nothing runs any more.
 */
open class BaseItemAnimator : DefaultItemAnimator() {

    protected fun resetAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().cancel()
    }

    protected fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }
}
