package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A dialog that rises from the bottom of the screen. Type 1 is a menu: the rows that the create
 * listener adds, one tap picks a row and closes the sheet. Any other type shows a content layout,
 * whose views in the click map run their action on a tap. fullScreen makes the sheet as tall as
 * the screen.
 */
class BottomSheetDialog(context: Context, private val type: Int, private val fullScreen: Boolean) : Dialog(context) {

    class MenuItem(val id: Int, val title: CharSequence)

    /** The rows of a menu sheet, in the order they are added. */
    class Menu {
        val items = mutableListOf<MenuItem>()
        fun add(id: Int, title: CharSequence) {
            items.add(MenuItem(id, title))
        }
    }

    private var onCreateMenu: ((Menu) -> Unit)? = null
    private var onMenuItemSelected: ((MenuItem, Int) -> Unit)? = null
    private var content: View? = null
    private var contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setOnCreateMenuListener(listener: (Menu) -> Unit) {
        onCreateMenu = listener
    }

    fun setOnMenuItemSelectedListener(listener: (MenuItem, Int) -> Unit) {
        onMenuItemSelected = listener
    }

    /**
     * Inflates layoutRes as the sheet's content, height pixels tall (or a LayoutParams size), and
     * binds each id of clicks to its action. Returns the content view.
     */
    fun setContentLayout(layoutRes: Int, height: Int, clicks: Map<Int, () -> Unit>): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        for ((id, action) in clicks) {
            view.findViewById<View>(id)?.setOnClickListener { action() }
        }
        content = view
        contentHeight = height
        return view
    }

    fun setContent(layoutRes: Int, height: Int, clicks: Map<Int, () -> Unit>): View = setContentLayout(layoutRes, height, clicks)

    fun setTapToCancel(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
    }

    /** A hideable sheet closes on back and on a touch outside it. */
    fun setHideable(hideable: Boolean) {
        setCancelable(hideable)
        setCanceledOnTouchOutside(hideable)
    }

    fun setOnHideListener(listener: () -> Unit) {
        setOnDismissListener { listener() }
    }

    fun tryHide() {
        if (isShowing) dismiss()
    }

    override fun show() {
        val body = if (type == 1) buildMenu() else content ?: return
        setContentView(body)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else contentHeight)
        }
        super.show()
    }

    private fun buildMenu(): View {
        val menu = Menu().also { onCreateMenu?.invoke(it) }
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        menu.items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item.title
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    dismiss()
                    onMenuItemSelected?.invoke(item, index)
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }
}
