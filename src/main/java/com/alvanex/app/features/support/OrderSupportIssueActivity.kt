/*
 * Builds an order-support issue screen from an order and a support rule item passed in the intent,
 * and turns the user's input into calls on an injected OrderSupportViewModel. onCreate hands the
 * extras to the view model through initData before anything is drawn, then showIssueComponentView
 * walks the rule item's components and switches on views in the shared normal layout or fills the
 * food, problem, method, upload and input sections. Typed text, row selections and picked images
 * are all reported back to the view model, which keeps the submission state. Images go from the
 * bottom action sheet through an activity result into the view model's imageList, which the one
 * UploadImageAdapter displays.
 */
package com.alvanex.app.features.support

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityOrderSupportIssueBinding
import com.alvanex.app.databinding.LayoutOrderSupportIssueChooseBinding
import com.alvanex.app.databinding.LayoutOrderSupportIssueInputBinding
import com.alvanex.app.databinding.LayoutOrderSupportIssueNormalBinding
import com.alvanex.app.databinding.LayoutOrderSupportIssueUppicBinding
import com.alvanex.app.features.support.adapter.UploadImageAdapter
import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportComponentType
import com.alvanex.app.model.SupportItemComponent
import com.alvanex.app.model.SupportRule
import com.alvanex.app.model.SupportRuleItem
import com.alvanex.app.model.feedbackType
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.localized
import com.alvanex.base.inputmanager.AndroidBug5497Workaround
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.sheet.BaseBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderSupportIssueActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderSupportIssueBinding
    /**
     * Created once in onCreate over the view model's imageList and reused by every upload block
     * this screen inflates.
     */
    private lateinit var imageAdapter: UploadImageAdapter
    /**
     * Read in onActivityResult for camera results on API 29 and above. Nothing in this class
     * assigns it, so it has to be set before the camera result comes back.
     */
    internal var imageUri: Uri? = null

    /**
     * Camera result path used below API 29 in place of imageUri. Like imageUri, it is only read in
     * this class.
     */
    internal var imagePath: String? = null

    /**
     * Injected, so it must be in place before onCreate reads imageList and initData. Every
     * listener below writes to it.
     */
    @Inject
    lateinit var supportViewModel: OrderSupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSupportIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)
        // The delete callback first removes the path from the view model and then redraws the
        // whole adapter, so the grid and imageList stay the same size.
        imageAdapter = UploadImageAdapter(
            supportViewModel.imageList
        ) {
            supportViewModel.removePath(it)
            imageAdapter.notifyDataSetChanged()
        }

        // Only order, ruleItem and ruleItems are used after this point. The two other extras are
        // read but never used further.
        val order = intent.getParcelableExtra<Order>("order_support_order")
        val rule = intent.getParcelableExtra<SupportRule>("order_support_rule")
        val rules = intent.getParcelableArrayListExtra<SupportRuleItem>("order_support_rules")
        val ruleItem = intent.getParcelableExtra<SupportRuleItem>("order_support_rule_item")
        val ruleItems = intent.getParcelableArrayListExtra<SupportRuleItem>("order_support_rule_items")


        // The `!!` operators make all three extras required: if one is missing,
        // NullPointerException is thrown here, before any view is filled in.
        supportViewModel.initData(order!!, ruleItem!!, ruleItems!!)

        setTitleSubText(ruleItem.title?.localize())
        showIssueComponentView(order, ruleItem)
    }

    /**
     * Returns without touching any view if either argument is null. Otherwise each component
     * configures its own part of the screen, so the list order matters. When a type repeats, the
     * last one wins for shared views such as tvSupportDesc. UPLOAD_IMAGES restyles btnSubmit,
     * which only looks right if a BUTTON component has set its text. For example, [TEXT, TEXTAREA,
     * BUTTON] shows the description, the input and the submit button, and also opens the keyboard.
     */
    internal fun showIssueComponentView(order: Order?, rule: SupportRuleItem?) {
        if (order == null || rule == null) {
            return
        }
        val components = rule.components
        val normalbinding = binding.inSupportNormal
        components?.forEach {
            when (it.type) {
                SupportComponentType.TEXT -> {
                    val desc = it.content?.localize()
                    normalbinding.tvSupportDesc.text = desc?.trim()
                    normalbinding.tvSupportDesc.visibility =
                        if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                // The input view is made visible here. A watcher then sends every edit to
                // changeSubject, so the view model always holds the full current text rather than
                // only the change.
                SupportComponentType.TEXTAREA -> {
                    val inputTitle = it.content?.localize()
                    normalbinding.tvSupportInputTitle.text = inputTitle
                    normalbinding.tvSupportInputTitle.visibility =
                        if (inputTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                    normalbinding.etSupportInput.visibility = View.VISIBLE
                    normalbinding.etSupportInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            supportViewModel.changeSubject(s.toString())
                        }
                    })
                }
                // The click handling for submit lives in IssueComponentClick, which gets the
                // component, the binding, the rule item and the order. This branch only sets
                // visibility and the label.
                SupportComponentType.BUTTON -> {
                    normalbinding.btnSubmit.visibility = View.VISIBLE
                    normalbinding.btnSubmit.text = it.label?.localize()
                    normalbinding.btnSubmit.clickWithTrigger(
                        listener = IssueComponentClick(
                            component = it,
                            activity = this,
                            normalBinding = normalbinding,
                            ruleItem = rule,
                            order = order
                        )
                    )
                }
                // The label joins the localized "call" string and the restaurant name with a
                // space. A missing name becomes the text "null" through string interpolation.
                SupportComponentType.CALL_RESTAURANT_BUTTON -> {
                    normalbinding.btnCallRestaurant.visibility = View.VISIBLE
                    val restName = order.restaurant?.name?.localize()
                    normalbinding.btnCallRestaurant.text =
                        "${ResourcesUtil.getString(R.string.call)} $restName"
                    normalbinding.btnCallRestaurant.clickWithTrigger(
                        listener = CallRestaurantClick(
                            component = it,
                            activity = this,
                            normalBinding = normalbinding,
                            ruleItem = rule,
                            order = order
                        )
                    )
                }
                SupportComponentType.CALL_DRIVER_BUTTON -> {
                    normalbinding.btnCallDriver.visibility = View.VISIBLE
                    normalbinding.btnCallDriver.text =
                        ResourcesUtil.getString(R.string.call_driver)
                    normalbinding.btnCallDriver.clickWithTrigger(
                        listener = CallDriverClick(
                            component = it,
                            activity = this, normalBinding = normalbinding, ruleItem = rule,
                            order = order
                        )
                    )
                }
                // The three SELECT_* types each fill their own section with rows from the view
                // model. They also stop the keyboard from opening automatically further down.
                SupportComponentType.SELECT_ITEMS -> {
                    renderSupportFood(order, it)
                }
                SupportComponentType.SELECT_DRIVER_PROBLEM -> {
                    renderSupportProblem(order, it)
                }
                SupportComponentType.SELECT_SOLUTION -> {
                    renderSupportMethod(order, it)
                }
                // The style applied here replaces btnSubmit's background and text color only when
                // the rule contains an upload component.
                SupportComponentType.UPLOAD_IMAGES -> {
                    renderSupportUploadPic(it)
                    normalbinding.btnSubmit.setBackgroundResource(R.drawable.button_primary)
                    normalbinding.btnSubmit.setTextColor(
                        ResourcesUtil.getColor(
                            R.color.primary_satisfied_button_text, this
                        )
                    )
                }
            }
        }
        // Both filters return null when components is null, and isNullOrEmpty treats null as
        // empty. With no components the keyboard therefore stays closed.
        val inputComponents = components?.filter {
            it.type == SupportComponentType.TEXTAREA
        }
        val chooseComponents = components?.filter {
            it.type == SupportComponentType.SELECT_ITEMS || it.type == SupportComponentType.SELECT_DRIVER_PROBLEM || it.type == SupportComponentType.SELECT_SOLUTION
        }
        // open the keyboard only when there is a text input and nothing to choose
        if (!inputComponents.isNullOrEmpty() && chooseComponents.isNullOrEmpty()) {
            KeyboardUtil.showKeyboard(this, normalbinding.etSupportInput)
        }
        // Feedback rules get a call-support button. Its click passes the first BUTTON component,
        // or null when there is none, to callSupport.
        if (rule.type == feedbackType) {
            normalbinding.btnCallSupport.visibility = View.VISIBLE
            normalbinding.btnCallSupport.text =
                ResourcesUtil.getString(R.string.call_cs)
            normalbinding.btnCallSupport.clickWithTrigger(listener = {
                val buttonComponent =
                    components?.firstOrNull { it.type == SupportComponentType.BUTTON }
                supportViewModel.callSupport(this, buttonComponent)
            })
        }
    }

    /**
     * Component-driven food section. The title comes from the component, and one selectable row is
     * added for each entry getItemSection returns for this order. A null result adds no rows.
     */
    private fun renderSupportFood(order: Order, component: SupportItemComponent) {
        binding.llSupportFood.visibility = View.VISIBLE
        binding.tvSupportFood.text = component.content?.localize()
        val choosedItems = supportViewModel.getItemSection(order)
        choosedItems?.forEach {
            addChooseView(binding.llSupportFood, it)
        }
    }

    /**
     * The order parameter is not used here. The rows come from getProblemSection with no
     * arguments, unlike the SupportRule overload.
     */
    private fun renderSupportProblem(order: Order, component: SupportItemComponent) {
        binding.llSupportProblem.visibility = View.VISIBLE
        binding.tvSupportProblem.text = component.content?.localize()
        val choosedProblems = supportViewModel.getProblemSection()
        choosedProblems?.forEach {
            addChooseView(binding.llSupportProblem, it)
        }
    }

    /**
     * Method rows added here go into llSupportMethod, whose later children the single-choice reset
     * in addChooseView walks through.
     */
    private fun renderSupportMethod(order: Order, component: SupportItemComponent) {
        binding.llSupportMethod.visibility = View.VISIBLE
        binding.tvSupportMethod.text = component.content?.localize()
        val choosedMethods = supportViewModel.getProcessingMethodSection()
        choosedMethods?.forEach {
            addChooseView(binding.llSupportMethod, it)
        }
    }

    /**
     * Each call inflates a new upload block and appends it to llSupportUppic. Every such block
     * shares imageAdapter, so they all show the same image list.
     */
    private fun renderSupportUploadPic(component: SupportItemComponent) {
        binding.llSupportUppic.visibility = View.VISIBLE
        binding.tvSupportUppic.text = R.string.support_packaging_issue_upload_placeholder.localized()
        binding.tvSupportUppicSubtitle.text = component.content?.localize()
        // The add-picture button opens the camera/album action sheet, and showPicActionSheet
        // enforces the image limit.
        val picBinding = LayoutOrderSupportIssueUppicBinding.inflate(layoutInflater)
        picBinding.rvSupportPic.adapter = imageAdapter
        if (picBinding.rvSupportPic.layoutManager is GridLayoutManager) {
            (picBinding.rvSupportPic.layoutManager as GridLayoutManager).isSmoothScrollbarEnabled =
                true
        }
        picBinding.rvSupportPic.setHasFixedSize(true)
        picBinding.rvSupportPic.isNestedScrollingEnabled = false
        picBinding.btnSupportPic.clickWithTrigger(listener = {
            showPicActionSheet()
        })
        binding.llSupportUppic.addView(picBinding.root)
    }

    /**
     * A new input block is appended on each call. Its text goes to changeSubject, and whichever
     * submit button is shown calls submitChooseSubject with this component. isSubmitPrimary only
     * decides whether the primary or the secondary button style is used.
     */
    private fun renderSupportInput(component: SupportItemComponent, isSubmitPrimary: Boolean) {
        binding.llSupportInput.visibility = View.VISIBLE
        binding.tvSupportInput.text = component.content?.localize()
        val inputBinding = LayoutOrderSupportIssueInputBinding.inflate(layoutInflater)
        inputBinding.etSupportInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                supportViewModel.changeSubject(s.toString())
            }
        })
        if (isSubmitPrimary) {
            inputBinding.btnSubmitPrimary.text = component.label?.localize()
            inputBinding.btnSubmitPrimary.visibility = View.VISIBLE
            inputBinding.btnSubmitPrimary.clickWithTrigger(listener = {
                supportViewModel.submitChooseSubject(this, component)
            })
        } else {
            inputBinding.btnSubmitSecondary.text = component.label?.localize()
            inputBinding.btnSubmitSecondary.visibility = View.VISIBLE
            inputBinding.btnSubmitSecondary.clickWithTrigger(listener = {
                supportViewModel.submitChooseSubject(this, component)
            })
        }
        binding.llSupportInput.addView(inputBinding.root)
    }

    /**
     * Older rule-driven layout. The normal section is filled first and then hidden if the rule
     * asks for choices. A title with null content gives food, method, upload and primary input.
     * Non-empty content gives problem and secondary input. Content that is an empty list matches
     * neither case, so the normal section stays visible.
     */
    private fun showSupportIssueView(order: Order?, item: SupportRule?) {
        if (order == null || item == null) return
        setTitleSubText(item.item.title)
        val normalBinding = binding.inSupportNormal
        renderSupportNormal(normalBinding, order, item)
        val hasItem = item.item.chooseItemTitle
        val hasProblem = item.item.chooseItemContent
        // Example: chooseItemTitle "Which items?" with chooseItemContent null takes this branch,
        // while chooseItemContent ["late", "rude"] takes the next one.
        if (hasItem != null && hasProblem == null) {
            binding.inSupportNormal.root.visibility = View.GONE
            renderSupportFood(order, item)
            renderSupportMethod(order, item)
            renderSupportUploadPic(item)
            renderSupportInput(item, true)
        }
        if ((hasProblem?.size ?: 0) > 0) {
            binding.inSupportNormal.root.visibility = View.GONE
            renderSupportProblem(order, item)
            renderSupportInput(item, false)
        }
    }

    /**
     * Each view is shown only when its rule field is present. The visibility of the description
     * and input titles is decided from the untrimmed string.
     */
    private fun renderSupportNormal(
        normalBinding: LayoutOrderSupportIssueNormalBinding,
        order: Order, item: SupportRule
    ) {
        normalBinding.root.visibility = View.VISIBLE
        // Each content entry gets a leading space: ["A", "B"] builds " A B", and the trim below
        // shows "A B". The view is hidden only when there is no content at all.
        var desc = ""
        item.item.content?.forEach {
            desc = "$desc $it"
        }
        normalBinding.tvSupportDesc.text = desc.trim()
        normalBinding.tvSupportDesc.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        val inputTitle = item.item.inputTitle ?: ""
        normalBinding.tvSupportInputTitle.text = inputTitle.trim()
        normalBinding.tvSupportInputTitle.visibility =
            if (inputTitle.isEmpty()) View.GONE else View.VISIBLE
        val inputLargeTitle = item.item.largeInputTitle ?: ""
        normalBinding.tvSupportInputLargeTitle.text = inputLargeTitle.trim()
        normalBinding.tvSupportInputLargeTitle.visibility =
            if (inputLargeTitle.isEmpty()) View.GONE else View.VISIBLE
        // Only item.text == true shows the input. Both null and false leave it hidden.
        if (item.item.text == true) {
            normalBinding.etSupportInput.visibility = View.VISIBLE
            normalBinding.etSupportInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    supportViewModel.changeSubject(s.toString())
                }
            })
        }
        // apply makes `this` the button text, so a null or empty label leaves the submit button in
        // its layout default state.
        item.item.submitButton.apply {
            if (!isNullOrEmpty()) {
                normalBinding.btnSubmit.visibility = View.VISIBLE
                normalBinding.btnSubmit.text = this
            }
        }
        item.item.chatButton.apply {
            if (!isNullOrEmpty()) {
                normalBinding.btnCallSupport.visibility = View.VISIBLE
                normalBinding.btnCallSupport.text = this
            }
        }
        if (item.item.callRest == true) {
            normalBinding.btnCallRestaurant.visibility = View.VISIBLE
            val restName = order.restaurant?.name?.localize()
            normalBinding.btnCallRestaurant.text =
                "${ResourcesUtil.getString(R.string.call)} $restName"
        }
        if (item.item.callDriver == true) {
            normalBinding.btnCallDriver.visibility = View.VISIBLE
            normalBinding.btnCallDriver.text =
                ResourcesUtil.getString(R.string.call_driver)
        }
        // The link-to-cancel and cancel buttons are mutually exclusive. Because cancelButton is
        // checked afterwards, it wins when both labels are set.
        item.item.linkToCancelButton.apply {
            if (!isNullOrEmpty()) {
                normalBinding.btnLinkToCancel.visibility = View.VISIBLE
                normalBinding.btnCancel.visibility = View.GONE
                normalBinding.btnLinkToCancel.text = this
                // renderSupportNormalAction runs in lifecycleScope, so the work is cancelled if
                // the activity is destroyed before it finishes.
                normalBinding.btnLinkToCancel.clickWithTrigger(listener = {
                    lifecycleScope.launch {
                        renderSupportNormalAction()
                    }
                })
            }
        }
        item.item.cancelButton.apply {
            if (!isNullOrEmpty()) {
                normalBinding.btnLinkToCancel.visibility = View.GONE
                normalBinding.btnCancel.visibility = View.VISIBLE
                normalBinding.btnCancel.text = this
            }
        }
    }

    /**
     * Rule-driven food section. It uses chooseItemTitle as its heading and adds one row for each
     * entry getItemSection returns for this order.
     */
    private fun renderSupportFood(order: Order, item: SupportRule) {
        binding.llSupportFood.visibility = View.VISIBLE
        binding.tvSupportFood.text = item.item.chooseItemTitle
        val choosedItems = supportViewModel.getItemSection(order)
        choosedItems?.forEach {
            addChooseView(binding.llSupportFood, it)
        }
    }

    /**
     * Same steps as the component overload, except that the problems come from the rule's item and
     * the heading is chooseItemTitle.
     */
    private fun renderSupportProblem(order: Order, item: SupportRule) {
        binding.llSupportProblem.visibility = View.VISIBLE
        binding.tvSupportProblem.text = item.item.chooseItemTitle
        val choosedProblems = supportViewModel.getProblemSection(item.item)
        choosedProblems?.forEach {
            addChooseView(binding.llSupportProblem, it)
        }
    }

    /**
     * The heading is chooseProcessingMethod, and the rows come from getProcessingMethodSection for
     * the rule's item.
     */
    private fun renderSupportMethod(order: Order, item: SupportRule) {
        binding.llSupportMethod.visibility = View.VISIBLE
        binding.tvSupportMethod.text = item.item.chooseProcessingMethod
        val choosedMethods = supportViewModel.getProcessingMethodSection(item.item)
        choosedMethods?.forEach {
            addChooseView(binding.llSupportMethod, it)
        }
    }

    /**
     * Same as the component overload, except that both the title and the subtitle come from the
     * rule fields.
     */
    private fun renderSupportUploadPic(item: SupportRule) {
        binding.llSupportUppic.visibility = View.VISIBLE
        binding.tvSupportUppic.text = item.item.uploadPicsTitle
        binding.tvSupportUppicSubtitle.text = item.item.uploadPicsSubtitle
        val picBinding = LayoutOrderSupportIssueUppicBinding.inflate(layoutInflater)
        picBinding.rvSupportPic.adapter = imageAdapter
        if (picBinding.rvSupportPic.layoutManager is GridLayoutManager) {
            (picBinding.rvSupportPic.layoutManager as GridLayoutManager).isSmoothScrollbarEnabled =
                true
        }
        picBinding.rvSupportPic.setHasFixedSize(true)
        picBinding.rvSupportPic.isNestedScrollingEnabled = false
        picBinding.btnSupportPic.clickWithTrigger(listener = {
            showPicActionSheet()
        })
        binding.llSupportUppic.addView(picBinding.root)
    }

    /**
     * The rule's inputTitle becomes the heading. Edits go to changeSubject, and submitButton
     * labels whichever button isSubmitPrimary selects.
     */
    private fun renderSupportInput(item: SupportRule, isSubmitPrimary: Boolean) {
        binding.llSupportInput.visibility = View.VISIBLE
        binding.tvSupportInput.text = item.item.inputTitle
        val inputBinding = LayoutOrderSupportIssueInputBinding.inflate(layoutInflater)
        inputBinding.etSupportInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                supportViewModel.changeSubject(s.toString())
            }
        })
        // This overload only sets the text and visibility of the chosen submit button and attaches
        // no click listener to it.
        if (isSubmitPrimary) {
            inputBinding.btnSubmitPrimary.text = item.item.submitButton
            inputBinding.btnSubmitPrimary.visibility = View.VISIBLE
        } else {
            inputBinding.btnSubmitSecondary.text = item.item.submitButton
            inputBinding.btnSubmitSecondary.visibility = View.VISIBLE
        }
        binding.llSupportInput.addView(inputBinding.root)
    }


    /**
     * Inflates one selectable row for a food, method or problem entry and appends it to the given
     * layout. The row holds the entry itself, so clicks change that object's choosed flag
     * directly.
     */
    private fun addChooseView(layout: ViewGroup, normal: ChoosedItem) {
        val chooseBinding = LayoutOrderSupportIssueChooseBinding.inflate(layoutInflater)
        // Any other ChoosedItem subtype leaves the row text at its layout default.
        if (normal is ChoosedItem.Food) {
            chooseBinding.tvSupportItem.text = normal.item.name?.localize() ?: ""
        } else if (normal is ChoosedItem.Method) {
            chooseBinding.tvSupportItem.text = normal.methodString
        } else if (normal is ChoosedItem.Problem) {
            chooseBinding.tvSupportItem.text = normal.problem
        }

        // Method rows behave like radio buttons: clicking an unchosen one clears the others
        // through resetChooseItemMethod and selects it, and clicking a chosen one changes nothing.
        // Food and problem rows switch their flag on every click. In every case the row's icon is
        // then updated and changeChooseItem is called.
        chooseBinding.root.clickWithTrigger(
            listener = {
                when (normal) {
                    is ChoosedItem.Method -> {
                        // methods are single choice: clear the check marks of the other rows
                        if (!normal.choosed) {
                            supportViewModel.resetChooseItemMethod()
                            // The loop starts at child 1, so the first child of llSupportMethod is
                            // never changed. This only hides the icons; the view model's reset
                            // clears the flags.
                            val count = binding.llSupportMethod.childCount
                            for (i in 1 until count) {
                                val itemView = binding.llSupportMethod[i]
                                val icChooseView =
                                    itemView.findViewById<ImageView>(R.id.iv_support_item)
                                icChooseView?.isVisible = false
                            }
                            // This is set after the reset, so the flag on the clicked item
                            // survives a reset that may have cleared it along with the others.
                            normal.choosed = true
                        }
                    }
                    else -> normal.choosed = !normal.choosed
                }
                chooseBinding.ivSupportItem.visibility =
                    if (!normal.choosed) View.GONE else View.VISIBLE
                supportViewModel.changeChooseItem()
            })
        layout.addView(chooseBinding.root)
    }

    /**
     * At exactly four images an alert is shown instead of the sheet. Otherwise
     * PicActionSheetListener, bound to this activity, handles the camera or album choice.
     */
    private fun showPicActionSheet() {
        if (supportViewModel.imageList.size == 4) {
            DialogFacade.showAlert(this, R.string.maxinum_select_pics)
        } else {
            val list = listOf(
                ResourcesUtil.getString(R.string.camera),
                ResourcesUtil.getString(R.string.choose_from_album)
            )
            // The sheet is added with the tag "select_pic" on this activity's support fragment
            // manager.
            val sheet = BaseBottomSheetFragment.newInstance<String>(list)
            sheet.onItemTextClickListener = PicActionSheetListener(this)
            sheet.show(this.supportFragmentManager, "select_pic")
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled capture or pick adds no image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 100: camera capture, 101: album pick
            if (requestCode == 100) {
                // From API 29 (Q) the camera image is passed as imageUri. Older versions pass the
                // file path in imagePath instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    supportViewModel.addImagePath(this, imageUri)
                } else {
                    supportViewModel.addImagePath(this, imagePath = imagePath)
                }
            }
            // For an album pick the Uri comes from the result intent. If data is null, null is
            // passed to addImagePath.
            if (requestCode == 101) {
                val uri: Uri? = data?.data
                supportViewModel.addImagePath(this, imageUri = uri)
            }
            // This redraw runs for every successful result, including request codes other than 100
            // and 101.
            imageAdapter.notifyDataSetChanged()
        }
    }
}
