/*
 * Shows a follow list from FollowListViewModel in a RecyclerView and opens the creator home page
 * for a tapped row. Requests come from loadData on first visibility and again from every onResume,
 * and a loading flag drops requests while one is in flight. Results return through the base class
 * message observer as onMessage with what 1. That message clears the flag, refills the shared
 * items list, pushes it to the adapter and switches between the list and the empty view.
 */
package com.mirevio.caltebex.fragment

import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.caltebex.activity.CreatorHomePageActivity
import com.mirevio.caltebex.databinding.CnculFragFollowListBinding
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.dto.FollowListResp
import com.mirevio.caltebex.viewmodel.FollowListViewModel
import feed.loop.BaseListAdapter
import feed.loop.FollowListAdapter

class FollowListFragment : BaseLazyLoadFragment<CnculFragFollowListBinding, FollowListViewModel>() {

    /**
     * Set by requestData and cleared only when a what 1 message arrives, so overlapping onResume
     * and loadData calls send one request.
     */
    private var loading: Boolean = false

    /** 关注列表的 Adapter */
    private lateinit var dataAdapter: FollowListAdapter

    /**
     * The same list instance is handed to the adapter at creation and refilled in place on each
     * result.
     */
    private val items: MutableList<FollowListResp.Item> = mutableListOf()

    override fun createViewModel(): FollowListViewModel {
        // A ViewModelProvider scoped to this fragment gives back the same instance across
        // configuration changes.
        return ViewModelProvider(this).get(FollowListViewModel::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CnculFragFollowListBinding {
        return CnculFragFollowListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        setupList()
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    override fun loadData() {
        requestData()
    }

    override fun onVisibleAgain() {}

    override fun releaseView() {}

    private fun requestData() {
        if (loading) return
        loading = true
        viewModel.loadFollowList(false)
    }

    override fun onMessage(what: Int, obj: Any?, msg: Message?) {
        if (what == 1) {
            loading = false
            // A payload that is not a list gives an empty list, and elements that are not items
            // are skipped, so such a payload shows the empty state.
            val list = (obj as? List<*>)
                ?.mapNotNull { it as? FollowListResp.Item }
                .orEmpty()
            items.clear()
            items.addAll(list)
            dataAdapter.setItems(items)
            updateEmptyState()
        }
    }

    private fun setupList() {
        // Skipped when not attached to an activity, since requireContext below would throw.
        if (activity == null) {
            return
        }
        val recyclerView = binding!!.rvFollow
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        dataAdapter = FollowListAdapter(requireContext(), items)
        dataAdapter.setListener(BaseListAdapter.OnItemClickListener { baseListAdapter: BaseListAdapter<*, *>?, view: View?, position: Int, item: FollowListResp.Item? ->
            onItemClick(
                baseListAdapter,
                view,
                position,
                item!!
            )
        })
        recyclerView.adapter = dataAdapter
    }

    private fun onItemClick(
        baseListAdapter: BaseListAdapter<*, *>?,
        view: View?,
        position: Int,
        item: FollowListResp.Item
    ) {
        openCreatorHome(item)
    }

    private fun openCreatorHome(item: FollowListResp.Item) {
        val uuid = item.uuid
        // Rows without a uuid do nothing, and this check runs before the login check, so such taps
        // never prompt for login.
        if (uuid.isNullOrEmpty()) return
        val uploadInfo = FeedDto.UploadInfo().apply {
            this.uuid = item.uuid
        }
        // Logged-out users get the default login prompt instead of the creator page.
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
            return
        }
        CreatorHomePageActivity.startWithUploadInfo(requireContext(), uploadInfo, 0)
    }

    private fun updateEmptyState() {
        val isEmpty = items.isEmpty()
        // Exactly one of the empty view and the list is visible at a time.
        binding!!.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding!!.rvFollow.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
