/*
 * Shows the child categories of one category, along with its name and an optional image chosen by
 * its slug, and turns taps into a category trail for showProductList. The category is read from
 * the arguments in onCreate, and onViewCreated uses it to build the list and header, so it must be
 * set before the fragment is created. ParentCategoriesAdapter reports taps through
 * CategoriesListener, which routes them to onDepartmentSelected or onClassSelected. Each of these
 * tags an analytics screen, builds the trail from the shown category down to the tapped one, and
 * logs the tap to Firebase. Subclasses provide the title, which is refreshed on attach, resume and
 * reveal and after loading.
 */
package com.dortavan.common.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.lib.image.loadImage
import com.dortavan.common.model.analytics.AnalyticsScreenInfo
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider

abstract class BaseSubCategoriesFragment : BaseFragment() {
    companion object {
        /**
         * Argument key under which a Parcelable Category must be stored.
         */
        const val ARG_CATEGORY = "category"
    }

    /**
     * Null when no argument was given; then the list is empty, no image loads and the name is
     * cleared.
     */
    private var category: Category? = null

    protected var parentActivity: BaseActivity? = null

    private var subCategoriesList: RecyclerView? = null

    private var categoryName: TextView? = null

    private var categoryImage: ImageView? = null

    override
    fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getParcelable(ARG_CATEGORY)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_sub_categories, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subCategoriesList = view.findViewById(R.id.sub_categories_list)
        categoryName = view.findViewById(R.id.category_name)
        categoryImage = view.findViewById(R.id.category_image)

        subCategoriesList?.let {
            with(it) {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(this@BaseSubCategoriesFragment.requireContext())
                // Rows are the children of the shown category, or none when it or its children are
                // null; expanding a department only logs to Firebase.
                adapter = ParentCategoriesAdapter(
                    category?.categories ?: emptyList(),
                    object : CategoriesListener {
                        override fun classCategorySelected(
                            parentCategory: Category,
                            category: Category
                        ) {
                            onClassSelected(parentCategory, category)
                        }

                        override fun departmentCategorySelected(category: Category) {
                            onDepartmentSelected(category)
                        }

                        override fun departmentCategoryExpanded(category: Category) {
                            FirebaseAnalyticsProvider.categoryExpanded(category)
                        }
                    }
                )
            }
        }

        val slug = category?.slugName
        // A missing slug and a slug with no matching drawable both give 0 and leave the image
        // untouched; a slug "shoes" would load the drawable named shoes from the app package.
        val resId = slug?.let { resources.getIdentifier(it, "drawable", context?.packageName) } ?: 0

        if (resId != 0) {
            categoryImage?.let {
                it.loadImage(resId)
            }
        }

        categoryName?.text = category?.name
    }

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    override fun onRevealed() {
        super.onRevealed()
        setTitle()
    }

    override fun hideLoading() {
        super.hideLoading()
        setTitle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.java.canonicalName}")
        }
        // This runs before any view exists, so setTitle must not depend on the views found in
        // onViewCreated.
        setTitle()
    }

    abstract fun showProductList(categoryTrail: List<Category>)

    /**
     * With shown category "Women" and selected "Shoes" the trail is [Women, Shoes] and the screen
     * is tagged with both names. With no shown category the trail is just [Shoes] and no screen is
     * tagged.
     */
    protected fun onDepartmentSelected(selectedCategory: Category) {
        val categoryTrail = mutableListOf<Category>()
        category?.let {
            categoryTrail.add(it)
            val info = AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByCategoryDivision.info)
            info.name = info.name.format(it.name, selectedCategory.name)
            info.group2 = info.group2.format(it.name, selectedCategory.name)
            tagAnalyticsScreen(info)
        }
        categoryTrail.add(selectedCategory)
        showProductList(categoryTrail)
        FirebaseAnalyticsProvider.categoryTapped(selectedCategory)
    }

    /**
     * The trail has three levels, e.g. [Women, Shoes, Boots]. The screen tag uses the parent and
     * selected names rather than the shown category, and Firebase logs only the selected class.
     */
    protected fun onClassSelected(parentCategory: Category, selectedCategory: Category) {
        val categoryTrail = mutableListOf<Category>()
        category?.let {
            categoryTrail.add(it)
            val info = AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByCategoryDivision.info)
            info.name = info.name.format(parentCategory.name, selectedCategory.name)
            info.group2 = info.group2.format(parentCategory.name, selectedCategory.name)
            tagAnalyticsScreen(info)
        }
        categoryTrail.add(parentCategory)
        categoryTrail.add(selectedCategory)
        showProductList(categoryTrail)
        FirebaseAnalyticsProvider.categoryTapped(selectedCategory)
    }

    abstract fun setTitle()
}
