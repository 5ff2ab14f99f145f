/*
 * Shows three pipeline security-check lists as tabbed pages and keeps one date range that the user
 * can change from the top bar. The TabLayout is linked to the ViewPager, so selecting a tab moves
 * to its page, reloads that page's fragment and shows or hides the date button. The range starts
 * as DLHDateUtils.getThisYear() through getYMDDate() and is replaced by the popup's callback,
 * which then reloads the current page. onCreate must assign the lateinit fragments and popup
 * before refresh or chooseTime can run.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.syvorio.module_base.adapter.TabPageIndicatorAdapter
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.IMEvent
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.views.ChooseTimePop
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R
import com.google.android.material.tabs.TabLayout
import java.util.Date

class PipelineCheckActivity : BaseActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var pendingSecurityFragment: PipelinePendingSecurityFragment
    private lateinit var processedAlreadySecurityFragment: PipelineAlreadySecurityFragment
    private lateinit var toBeRectifiedFragment: PipelineToBeRectifiedFragment
    private lateinit var chooseTimePop: ChooseTimePop
    /**
     * Position of the selected tab; it starts at 0 and is updated only in onTabSelected, so a date
     * change reloads the page the user is on.
     */
    private var pageIndex = 0
    private val fragments = ArrayList<Fragment>()
    /**
     * The date range is kept on the activity; both values stay null until onCreate assigns them.
     */
    var startDateIn: Date? = null
    var endDateIn: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pipeline_check)
        setWindowBackground()
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener(View.OnClickListener {
            closePage()
        })
        findViewById<TopBar>(R.id.topbar).setOnRightClickListener(View.OnClickListener {
            chooseTime()
        })
        startDateIn = DLHDateUtils.getThisYear()
        endDateIn = DLHDateUtils.getYMDDate()


        pendingSecurityFragment = PipelinePendingSecurityFragment()
        processedAlreadySecurityFragment = PipelineAlreadySecurityFragment()
        toBeRectifiedFragment = PipelineToBeRectifiedFragment()
        fragments.add(pendingSecurityFragment)
        fragments.add(processedAlreadySecurityFragment)
        fragments.add(toBeRectifiedFragment)

        // Titles are matched to fragments by index, so the title array and the fragments list must
        // keep the same order and length.
        val adapter = TabPageIndicatorAdapter(supportFragmentManager, arrayOf("待安检", "已安检", "待整改"), fragments)
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = adapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pageIndex = tab.position
                viewPager.setCurrentItem(tab.position, false)
                refresh(pageIndex)
                // The date filter button is hidden on the first tab only
                if (pageIndex == 0) {
                    findViewById<TopBar>(R.id.topbar).setTopRightVisibility(View.GONE)
                } else {
                    findViewById<TopBar>(R.id.topbar).setTopRightVisibility(View.VISIBLE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<View>(R.id.security_check_btn).setOnClickListener(
            View.OnClickListener {
                // A second tap that Utils.isFastDoubleClick reports as too quick is ignored, so
                // the query screen is not opened twice.
                if (Utils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                val intent = Intent(mContext, PipelineQueryCustomerAct::class.java)
                goTo(intent)
            }
        )
        chooseTimePop = ChooseTimePop(mContext, false, 365)
        // The third callback parameter is ignored and only the two dates are stored; for example,
        // choosing a range while on the second tab ends in
        // processedAlreadySecurityFragment.refreshData().
        chooseTimePop.setOnChooseTimeCallback { startDate, endDate, isShowTi ->
            startDateIn = startDate
            endDateIn = endDate
            refresh(pageIndex)
        }
    }

    override fun onDoSubscribe(iMEvent: IMEvent) {}

    private fun chooseTime() {
        // The popup is given the range in use before it is shown, so it opens on the last chosen
        // dates.
        chooseTimePop.setDateInfo(startDateIn, endDateIn)
        chooseTimePop.showPopupWindow()
    }

    /**
     * Maps a tab position to that fragment's refreshData; positions follow the order the fragments
     * were added in onCreate, and any other value does nothing.
     */
    private fun refresh(index: Int) {
        when (index) {
            0 -> {
                pendingSecurityFragment.refreshData()
            }
            1 -> {
                processedAlreadySecurityFragment.refreshData()
            }
            2 -> {
                toBeRectifiedFragment.refreshData()
            }
            else -> {}
        }
    }
}
