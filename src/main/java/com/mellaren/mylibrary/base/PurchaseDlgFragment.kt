/*
 * Shows a choice dialog with two frames, in-app and ads, then reports a numeric status to the host
 * activity through PurchaseListener and dismisses itself. onCreateDialog inflates the binding,
 * reads the EU-area and suppress-cancel flags from the arguments and wires the frames. onShow runs
 * once the AlertDialog has built its buttons; it captures them and installs handlers that replace
 * the buttons' default dismiss behaviour. The frame clicks and the OK handler share the two
 * checkboxes as the selection state. The host must implement PurchaseListener, and may implement
 * InAppCapable to hide the in-app option.
 */
package com.mellaren.mylibrary.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mellaren.mylibrary.PurchaseListener
import com.mellaren.mylibrary.R
import com.mellaren.mylibrary.databinding.PurchaseDialogBinding
import com.mellaren.mylibrary.getPrefs

/**
 * The label resource is used when one is set; a labelRes of 0 means the label is a plain string,
 * so nonLocalizedLabel is used instead.
 */
private val Activity.appName
    get() = this.run {
        val applicationInfo = applicationInfo
        val stringId = applicationInfo.labelRes
        if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
        else getString(stringId)
    }

class PurchaseDlgFragment : DialogFragment(), View.OnClickListener,
    DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    /**
     * Valid only between onCreateDialog and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private var _binding: PurchaseDialogBinding? = null
    private var isEuArea = false
    private var isSuppressCancel = false
    private lateinit var purchaseListener: PurchaseListener
    private lateinit var spref: SharedPreferences
    private lateinit var alertDialog: AlertDialog
    private lateinit var positiveButton: Button
    private lateinit var negativeButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        spref = context.getPrefs
        // Throws ClassCastException if the host activity does not implement PurchaseListener.
        purchaseListener = context as PurchaseListener
        _binding = PurchaseDialogBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(binding.root)
        builder.setPositiveButton(R.string.ml_ok, this)
        builder.setNegativeButton(R.string.ml_cancel, this)
        binding.run {
            frameAds.setOnClickListener(this@PurchaseDlgFragment)
            frameInapp.setOnClickListener(this@PurchaseDlgFragment)
            mlPrivacyLink.setOnClickListener(this@PurchaseDlgFragment)
            mlAppName.text = context.appName
        }
        arguments?.let {
            isEuArea = it.getBoolean(context.getString(R.string.ml_euarea_key), false)
            isSuppressCancel = it.getBoolean(getString(R.string.ml_gdpr_dlg_suppress_cancel_key), false)
            // Blocks back-press and outside-touch dismissal; the negative button is disabled
            // separately in onShow.
            if (isSuppressCancel) isCancelable = false
        }
        if (context is InAppCapable && !context.isInAppSupported) {
            binding.frameInapp.visibility = View.GONE
        }
        alertDialog = builder.create()
        alertDialog.setOnShowListener(this)
        return alertDialog
    }

    /**
     * The builder's buttons are given this listener, but onShow replaces each button's click
     * handling, so a button press does not reach this method.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ml_privacy_link -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://app-policies.example/privacy-policy")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.frame_inapp -> {
                // Makes the two checkboxes act as a radio pair: tapping a frame checks its box and
                // clears the other, and re-tapping an already checked frame changes nothing.
                if (!binding.mlInappCb.isChecked) {
                    binding.mlInappCb.isChecked = true
                    binding.mlAdsCb.isChecked = false
                }
                positiveButton.isEnabled = true
            }

            R.id.frame_ads -> {
                if (!binding.mlAdsCb.isChecked) {
                    binding.mlInappCb.isChecked = false
                    binding.mlAdsCb.isChecked = true
                }
                positiveButton.isEnabled = true
            }
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        // The buttons are fetched here, not in onCreateDialog, because the dialog creates them
        // only when it is shown.
        val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        this.positiveButton = positiveButton
        negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // OK is enabled only if a box is already checked; otherwise it stays off until a frame is
        // tapped.
        positiveButton.isEnabled = binding.mlInappCb.isChecked || binding.mlAdsCb.isChecked
        if (isSuppressCancel) negativeButton.isEnabled = false
        positiveButton.setOnClickListener {
            // 3 = in-app chosen, 2 = ads in EU area, 1 = ads elsewhere
            val status =
                if (binding.mlInappCb.isChecked) 3 else if (isEuArea) 2 else 1
            if (status == 2 || status == 1) {
                if (isSuppressCancel) {
                    // Only the ad statuses are stored, and only when cancel was suppressed; status
                    // 3 is never written here.
                    spref.edit().putInt(getString(R.string.ml_gdpr_status_key_v1), status).apply()
                }
            }
            purchaseListener.onResult(status)
            dismiss()
        }
        negativeButton.setOnClickListener {
            // 4 = cancelled
            purchaseListener.onResult(4)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not hold the destroyed view hierarchy.
        _binding = null
    }
}
