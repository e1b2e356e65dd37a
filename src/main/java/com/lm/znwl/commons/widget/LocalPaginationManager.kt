/*
 * Splits an in-memory list of MainJdEntity into fixed-size pages. initTotalData replaces the data
 * and shows page 0, and loadNextPage moves forward one page. currentPageData holds only the
 * current page, not all pages loaded so far.
 */
package com.lm.znwl.commons.widget

import com.lm.znwl.entity.MainJdEntity

class LocalPaginationManager(

    private val pageSize: Int = 20  // 默认20条/页

) {

    private val allData = mutableListOf<MainJdEntity>() // 所有数据
    private var currentPage = 0  // 当前页码

    var isLoading = false
        private set

    private val pageData = mutableListOf<MainJdEntity>() // 当前页数据

    val currentPageData: List<MainJdEntity> get() = pageData

    /**
     * 初始化数据
     */
    fun initTotalData(data: List<MainJdEntity>) {
        allData.clear()
        allData.addAll(data)
        currentPage = 0
        loadCurrentPage()
    }

    /**
     * 加载下一页
     * @return 是否成功加载（false表示已全部加载完毕）
     */
    fun loadNextPage(): Boolean {
        if (isLoading) return false
        isLoading = true

        // 计算最大页数
        val maxPage = (allData.size + pageSize - 1) / pageSize
        if (currentPage + 1 < maxPage) {
            currentPage++
            loadCurrentPage()
            return true
        }

        isLoading = false
        return false
    }

    /**
     * 实际加载当前页数据
     */
    private fun loadCurrentPage() {
        pageData.clear()
        val start = currentPage * pageSize
        // The last page stops at the end of the list. For example, page 2 of 45 items covers
        // indices 40 up to 45.
        val end = minOf((currentPage + 1) * pageSize, allData.size)

        if (start < allData.size) {
            pageData.addAll(allData.subList(start, end))
        }
        isLoading = false
    }
}
