/*
 * One class in which the meaning of data and number depends on the constructor, and each method
 * works only with the matching shape. With an array from the pool constructors, release pushes
 * onto data while number counts the filled slots, and acquire pops the last one, so the pool is
 * last-in first-out. With a Context, data holds DialogParams, which setPositiveButton fills and
 * create copies into a new AppAlertDialog's controller. With kind 7, data is a ten-slot IntArray:
 * setChoiceItem writes slots and records each written index as a bit in number, and
 * pooledIndexOrMax reads slot 7 once that bit is set.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertController.RecycleListView
import elements.Element
import modes.Mode

/**
 * Shared holder that backs an object pool, an alert dialog builder and an integer settings table,
 * depending on the constructor used.
 */
open class AlertDialogBuilder {
    /**
     * Its type depends on the constructor: an Object array, a DialogParams, an IntArray, a Mode or
     * an ArrayList. Methods cast it without checking, so each method needs the constructor that
     * made the shape it casts to, or the cast throws ClassCastException.
     */
    @JvmField
    var data: Any? = null

    /**
     * Holds the count of filled pool slots, the resolved theme id, a bit mask of written settings
     * slots, or a caller-supplied value, depending on the constructor.
     */
    @JvmField
    var number: Int = 0

    constructor(maxPoolSize: Int) {
        // A zero or negative size throws IllegalArgumentException; the array starts all null with
        // number 0, so the pool starts empty.
        require(!(maxPoolSize <= 0)) { "The max pool size must be > 0" }
        data = arrayOfNulls<Any>(maxPoolSize)
    }

    // Kind 7 holds a settings table; any other kind holds the numeric mode.
    constructor(kind: Int, ignored: Int) {
        if (kind != 7) {
            number = 0
            data = Mode.NUMERIC
        } else {
            data = IntArray(10)
        }
    }

    constructor(num: Int, element: Element) {
        number = num
        data = arrayOf(element)
    }

    constructor(num: Int, array: Array<Any?>?) {
        number = num
        data = array
    }

    constructor(context: Context) {
        // The id from the first resolution is passed back in to choose the wrapper's theme, while
        // number keeps the first result for create to hand to AppAlertDialog.
        val resourceId: Int = AppAlertDialog.resolveDialogTheme(context, 0)

        val themeContext = ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, resourceId))
        data = DialogParams(themeContext)
        number = resourceId
    }

    constructor(first: Element, second: Element) {
        number = 62
        data = arrayOf(first, second)
    }

    constructor(array: ArrayList<*>?) {
        number = 0
        data = array
    }


    /**
     * Example: after releasing a and then b into a pool of size 2, acquire returns b and clears
     * its slot, leaving number at 1; an empty pool returns null instead of throwing.
     */
    open fun acquire(): Any? {
        return if ((number > 0)) {
            val lastIndex = number - 1
            val instance = (data as Array<Any?>)[lastIndex] as Any
            (data as Array<Any?>)[lastIndex] = null
            number--
            instance
        } else {
            null
        }
    }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) {
        val p = data as DialogParams
        // The text is read from the themed context held in DialogParams, so it is resolved at this
        // call, not in create.
        p.positiveButtonText = p.context.getText(textId)
        (data as DialogParams).positiveButtonListener = listener
    }

    fun create(): AppAlertDialog {
        val dialog: AppAlertDialog = AppAlertDialog((data as DialogParams).context, number)
        val p = data as DialogParams
        val controller = dialog.alert

        // A custom title view takes precedence, and title and icon are then ignored; each value is
        // also pushed into an existing view, because the controller may already hold one.
        if ((data as DialogParams).customTitleView != null) {
            controller.customTitleView = p.customTitleView
        } else {
            if ((data as DialogParams).title != null) {
                controller.title = p.title
                if (controller.titleView != null) {
                    controller.titleView.text = p.title
                }
            }
            if ((data as DialogParams).icon != null) {
                controller.icon = p.icon
                controller.iconId = 0
                if (controller.iconView != null) {
                    controller.iconView.visibility = View.VISIBLE
                    controller.iconView.setImageDrawable(p.icon)
                }
            }
        }

        if ((data as DialogParams).message != null) {
            controller.message = p.message
            if (controller.messageView != null) {
                controller.messageView.text = p.message
            }
        }

        if (p.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener)
        }

        if (p.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener)
        }

        // A list is built only when items or an adapter was set. Multi-choice always builds its
        // own adapter over the items; otherwise a supplied adapter wins over items.
        if (p.items != null || p.adapter != null) {
            val listView: RecycleListView =
                p.inflater.inflate(controller.listLayout, null) as RecycleListView

            val adapter: ListAdapter
            if (p.isMultiChoice) {
                adapter = MultiChoiceAdapter(
                    p,
                    p.context,
                    controller.multiChoiceItemLayout,
                    p.items,
                    listView
                )
            } else {
                val layout: Int = if (p.isSingleChoice) controller.singleChoiceItemLayout else controller.listItemLayout
                adapter = if (p.adapter != null) {
                    p.adapter!!
                } else {
                    ItemsAdapter(p.context, layout, p.items)
                }
            }

            controller.adapter = adapter
            controller.checkedItem = p.checkedItem
            // onClickListener takes priority, and the checkbox listener is attached only when no
            // plain click listener exists.
            if (p.onClickListener != null) {
                listView.onItemClickListener = ParamsItemClickListener(
                    p, 0, controller
                )
            } else if (p.onCheckboxClickListener != null) {
                listView.onItemClickListener = MultiChoiceItemClickListener(
                    p,
                    listView,
                    controller
                )
            }

            if (p.isSingleChoice) {
                listView.choiceMode = ListView.CHOICE_MODE_SINGLE
            } else if (p.isMultiChoice) {
                listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
            }

            controller.listView = listView
        }

        if (p.view != null) {
            controller.view = p.view
            controller.viewLayoutResId = 0
            controller.viewSpacingSpecified = false
        }

        dialog.setCancelable(p.cancelable)
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Any cancel listener is cleared on every create; only the dismiss and key listeners carry
        // over from the params.
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(p.onDismissListener)

        val onKeyListener = p.onKeyListener
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener)
        }
        return dialog
    }


    fun pooledIndexOrMax(): Int {
        // Bit 0x80 is set by setChoiceItem(7, ...); for example, setChoiceItem(7, 5) makes this
        // return 5, and before any such call it returns 0xFFFF.
        return if ((number and 0x80) != 0) (data as IntArray)[7] else 0xFFFF
    }

    open fun release(instance: Any): Boolean {
        var isInPool = false
        // Only the first number slots are scanned, since the slots past them are null; releasing
        // an instance that is already there throws IllegalStateException.
        for (i in 0 until number) {
            if ((data as Array<Any?>)[i] === instance) {
                isInPool = true
                break
            }
        }
        check(!isInPool) { "Already in the pool!" }
        // A full pool returns false and does not store the instance, so the caller keeps it.
        return if (number < (data as Array<Any?>).size) {
            (data as Array<Any?>)[number] = instance
            number++
            true
        } else {
            false
        }
    }

    fun setChoiceItem(index: Int, value: Int) {
        // Out-of-range indexes are ignored; with the ten-slot array the index is at most 9, so 1
        // shl index stays within Int.
        if (index >= 0 && index < (data as IntArray).size) {
            number = number or (1 shl index)
            (data as IntArray)[index] = value
        }
    }
}
