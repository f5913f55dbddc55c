/*
 * Keeps the dialog showing right now in a single shared field. showDialog always replaces it, and
 * hideDialog clears it, so callers never hold a dialog of their own.
 */
package com.bralanor.quranwtow.miscallenious

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bralanor.quranwtow.databinding.CircleProgressLayoutBinding

/**
 * One progress circle at a time, shown over the given screen until hideDialog.
 */
object ProgressDialog {

    private var dialog: Dialog? = null

    fun showDialog(context: Context) {
        // Dismisses any earlier circle first. Without this, the earlier dialog would stay on
        // screen with no reference left to dismiss it.
        hideDialog()
        val binding = CircleProgressLayoutBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            // Back presses and outside taps can't close it, so the circle stays until hideDialog
            // is called.
            setCancelable(false)
            show()
        }
    }

    fun hideDialog() {
        dialog?.dismiss()
        // Clearing the field makes a second hideDialog do nothing.
        dialog = null
    }
}
