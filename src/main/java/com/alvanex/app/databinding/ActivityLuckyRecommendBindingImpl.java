/*
 * Binds the lucky-recommend layout to a view model. Three LiveData values drive the views: one
 * sets the loading image's visibility and dice animation, one sets the cart container's alpha, and
 * one fills four text views and sets the tags view's visibility. Setters and LiveData callbacks
 * only set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * snapshots and clears those bits and recomputes only the sections whose bits are set. Each pass
 * re-reads the view model's three LiveData holders and re-registers them under local ids 0, 1 and
 * 2, which onFieldChange maps back to dirty bits.
 */
package com.alvanex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvanex.app.R;
import com.alvanex.app.features.luckymenu.LuckyBindAdapter;

/**
 * The view fields and mBean/mViewmodel are inherited from the superclass; this class adds the
 * dirty-bit state and the logic that pushes values into those views.
 */
public class ActivityLuckyRecommendBindingImpl extends ActivityLuckyRecommendBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no bound expression to their slot in the bindings
        // array, filling slots 7 to 12; slot 0 is the root and slots 1 to 6 are the views that
        // receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_divider, 8);
        sViewsWithIds.put(R.id.lucky_menu, 9);
        sViewsWithIds.put(R.id.tv_divider_bottom, 10);
        sViewsWithIds.put(R.id.tv_white_bg, 11);
        sViewsWithIds.put(R.id.tv_shopping_car, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLuckyRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 13-element array, one slot per view that
        // sViewsWithIds or a binding tag places.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLuckyRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching the local ids 0
        // to 2 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.alvanex.app.features.luckymenu.view.RandomLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // mapBindings found these views through their tags; once the views are held in fields the
        // tags are reset to null.
        this.ivLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlShoppingCar.setTag(null);
        this.tvLuckyDelivery.setTag(null);
        this.tvLuckyRestaurant.setTag(null);
        this.tvLuckyTags.setTag(null);
        this.tvPrice.setTag(null);
        // Associates the root view with this binding so the binding can be looked up again from
        // the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some observed value changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every section mask (0x31, 0x32, 0x34), so the next
                // executeBindings recomputes all sections; plain assignment drops any earlier
                // bits, because this bit already covers them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; any nonzero value means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 2 are the only ones accepted; any other id returns false so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.alvanex.app.features.luckymenu.data.LuckyModel) variable);
        }
        else if (2 == variableId) {
            setViewmodel((com.alvanex.app.features.luckymenu.LuckyRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.alvanex.app.features.luckymenu.data.LuckyModel Bean) {
        // Only stores the reference; unlike setViewmodel, it sets no dirty bit and requests no
        // rebind.
        this.mBean = Bean;
    }
    @Override
    public void setViewmodel(@Nullable com.alvanex.app.features.luckymenu.LuckyRecommendViewModel Viewmodel) {
        // Bit 0x10 is in all three section masks, so a new view model makes the next pass re-read
        // and re-register all three LiveData holders; notifyPropertyChanged(2) uses the same id
        // that setVariable routes here.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 is refresh, 1 is
        // emptySelectedFood, 2 is luckyModelCommand; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRefresh((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmptySelectedFood((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelLuckyModelCommand((androidx.lifecycle.MutableLiveData<com.alvanex.app.features.luckymenu.data.LuckyModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRefresh(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelRefresh, int fieldId) {
        // For a LiveData, fieldId 0 signals a new value; bit 0x1 reruns only the refresh section
        // (mask 0x31), and other field ids return false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmptySelectedFood(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelEmptySelectedFood, int fieldId) {
        // Bit 0x2 reruns only the emptySelectedFood section (mask 0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLuckyModelCommand(androidx.lifecycle.MutableLiveData<com.alvanex.app.features.luckymenu.data.LuckyModel> ViewmodelLuckyModelCommand, int fieldId) {
        // Bit 0x4 reruns only the luckyModelCommand section (mask 0x34).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a change arriving while views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model or a value is null: GONE for
        // the loading image, alpha 0.5, null texts and GONE for the tags view.
        int viewmodelRefreshViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewmodelRefreshGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelRefreshGetValue = false;
        java.lang.String viewmodelLuckyModelCommandRestaurantTags = null;
        java.lang.String viewmodelLuckyModelCommandPrice = null;
        com.alvanex.app.features.luckymenu.LuckyRecommendViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelLuckyModelCommandDeliveryText = null;
        java.lang.Boolean viewmodelEmptySelectedFoodGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelEmptySelectedFoodGetValue = false;
        float viewmodelEmptySelectedFoodEmptyFloat = 0f;
        int viewmodelLuckyModelCommandRestaurantTagsViewLengthViewVISIBLEViewGONE = 0;
        int lengthViewModelLuckyModelCommandRestaurantTags = 0;
        com.alvanex.app.features.luckymenu.data.LuckyModel viewmodelLuckyModelCommandGetValue = null;
        java.lang.String viewmodelLuckyModelCommandRestaurantName = null;
        androidx.lifecycle.MutableLiveData<com.alvanex.app.features.luckymenu.data.LuckyModel> viewmodelLuckyModelCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelRefresh = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelEmptySelectedFood = null;

        // 0x37 is the union of the three section masks; for example, if only refresh changed,
        // dirtyFlags is 0x1, so only the 0x31 section and its apply block run, and the cart alpha
        // and texts stay as they were.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.refresh
                        viewmodelRefresh = viewmodel.getRefresh();
                    }
                    // Runs even when viewmodelRefresh is null, replacing whatever was registered
                    // under id 0, so a previous view model's holder stops driving this binding.
                    updateLiveDataRegistration(0, viewmodelRefresh);


                    if (viewmodelRefresh != null) {
                        // read viewmodel.refresh.getValue()
                        viewmodelRefreshGetValue = viewmodelRefresh.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.refresh.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelRefreshGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelRefreshGetValue);
                // safeUnbox turns a null Boolean into false, so a missing value behaves like
                // false: true gives View.VISIBLE and false or null gives View.GONE.
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelRefreshGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.refresh.getValue()) ? View.VISIBLE : View.GONE
                    viewmodelRefreshViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelRefreshGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.emptySelectedFood
                        viewmodelEmptySelectedFood = viewmodel.getEmptySelectedFood();
                    }
                    // Same registration step for id 1, so a replaced or null holder is swapped out
                    // before its value is read.
                    updateLiveDataRegistration(1, viewmodelEmptySelectedFood);


                    if (viewmodelEmptySelectedFood != null) {
                        // read viewmodel.emptySelectedFood.getValue()
                        viewmodelEmptySelectedFoodGetValue = viewmodelEmptySelectedFood.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emptySelectedFood.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelEmptySelectedFoodGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmptySelectedFoodGetValue);
                // True gives alpha 1.0f and false or null gives 0.5f.
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelEmptySelectedFoodGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emptySelectedFood.getValue()) ? 1.0f : 0.5f
                    viewmodelEmptySelectedFoodEmptyFloat = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelEmptySelectedFoodGetValue) ? (1.0f) : (0.5f));
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.luckyModelCommand
                        viewmodelLuckyModelCommand = viewmodel.getLuckyModelCommand();
                    }
                    // Registration for id 2; the four strings below are read only when the
                    // LiveData holds a model, otherwise they stay null and clear the text views.
                    updateLiveDataRegistration(2, viewmodelLuckyModelCommand);


                    if (viewmodelLuckyModelCommand != null) {
                        // read viewmodel.luckyModelCommand.getValue()
                        viewmodelLuckyModelCommandGetValue = viewmodelLuckyModelCommand.getValue();
                    }


                    if (viewmodelLuckyModelCommandGetValue != null) {
                        // read viewmodel.luckyModelCommand.getValue().restaurantTags
                        viewmodelLuckyModelCommandRestaurantTags = viewmodelLuckyModelCommandGetValue.getRestaurantTags();
                        // read viewmodel.luckyModelCommand.getValue().deliveryText
                        viewmodelLuckyModelCommandDeliveryText = viewmodelLuckyModelCommandGetValue.getDeliveryText();
                        // read viewmodel.luckyModelCommand.getValue().price
                        viewmodelLuckyModelCommandPrice = viewmodelLuckyModelCommandGetValue.getPrice();
                        // read viewmodel.luckyModelCommand.getValue().restaurantName
                        viewmodelLuckyModelCommandRestaurantName = viewmodelLuckyModelCommandGetValue.getRestaurantName();
                    }


                    // read viewmodel.luckyModelCommand.getValue().restaurantTags.length()
                    lengthViewModelLuckyModelCommandRestaurantTags = ((viewmodelLuckyModelCommandRestaurantTags) != null) ? (viewmodelLuckyModelCommandRestaurantTags.length()) : (0);
                // A null tag string counts as length 0; for example, null or an empty string gives
                // 0 and View.GONE for the tags view, while a three-character string gives 3 and
                // View.VISIBLE.
                if((dirtyFlags & 0x34L) != 0) {
                    if(lengthViewModelLuckyModelCommandRestaurantTags > 0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read Integer.valueOf(viewmodel.luckyModelCommand.getValue().restaurantTags.length()).compareTo( 0 ) > 0 ? View.VISIBLE : View.GONE
                    viewmodelLuckyModelCommandRestaurantTagsViewLengthViewVISIBLEViewGONE = ((java.lang.Integer.valueOf(lengthViewModelLuckyModelCommandRestaurantTags).compareTo( 0) > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {

            // Visibility and the dice animation flag come from the same unboxed refresh value, so
            // the image is shown exactly while the animation flag is true.
            this.ivLoading.setVisibility(viewmodelRefreshViewVISIBLEViewGONE);
            LuckyBindAdapter.bindStartDiceAnimation(this.ivLoading, androidxDatabindingViewDataBindingSafeUnboxViewmodelRefreshGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.rlShoppingCar.setAlpha(viewmodelEmptySelectedFoodEmptyFloat);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setText with a null string clears the view; tvLuckyTags takes both its text and its
            // visibility from restaurantTags, so an empty tag list hides the view instead of
            // showing a blank line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLuckyDelivery, viewmodelLuckyModelCommandDeliveryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLuckyRestaurant, viewmodelLuckyModelCommandRestaurantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLuckyTags, viewmodelLuckyModelCommandRestaurantTags);
            this.tvLuckyTags.setVisibility(viewmodelLuckyModelCommandRestaurantTagsViewLengthViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewmodelLuckyModelCommandPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
