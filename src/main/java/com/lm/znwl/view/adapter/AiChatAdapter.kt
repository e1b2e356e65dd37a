/*
 * Shows a chat list in a RecyclerView, picking one of seven row layouts per message from its
 * loading flag, its type and its sender. Each row kind has its own nested view holder, and user
 * taps in those rows go out through a single ViewOnClickListener. Callers change the shared
 * message list only through addMessage, showLoading, hideLoading, updateProgress and
 * updatePlayState, so every change is paired with the matching notify call. Audio progress and
 * play state reach the voice rows as string payloads, so only those widgets are redrawn. The
 * RecyclerView reference is kept between attach and detach so hideLoading can stop a visible
 * loading animation.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.entity.ChatMessage
import com.lm.znwl.entity.MessageType
import com.lm.znwl.entity.TourJdLxClassEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiChatAdapter(private val fragment: Fragment, private val messages: MutableList<ChatMessage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each id maps to
     * exactly one layout and holder class.
     */
    companion object {
        private const val TYPE_MY_MESSAGE = 0
        private const val TYPE_OTHER_MESSAGE = 1
        private const val TYPE_IMAGE_MESSAGE = 2
        private const val TYPE_TEXT_CLICK = 3
        private const val TYPE_LOADING = 4
        private const val TYPE_IMAGE_MESSAGE_VOICE = 5
        private const val TYPE_ADDRES = 6
    }

    /**
     * Handed to each holder's constructor in onCreateViewHolder, so it must be set before rows are
     * created; holders already built keep the listener they were given.
     */
    var clickListener: ViewOnClickListener? = null

    private var recyclerView: RecyclerView? = null

    /**
     * The order of checks decides ties: a loading message always gets the loading row whatever its
     * type, and isFromMe only matters for types not listed above it. For example, an IMAGE message
     * sent by me still uses the image layout, not the "my message" bubble.
     */
    override fun getItemViewType(position: Int): Int = when {
        messages[position].isLoading -> TYPE_LOADING
        messages[position].type == MessageType.IMAGE -> TYPE_IMAGE_MESSAGE
        messages[position].type == MessageType.IMAGE_VOICE -> TYPE_IMAGE_MESSAGE_VOICE
        messages[position].type == MessageType.TEXT_CLICK -> TYPE_TEXT_CLICK
        messages[position].type == MessageType.ADDRESS -> TYPE_ADDRES
        messages[position].isFromMe -> TYPE_MY_MESSAGE
        else -> TYPE_OTHER_MESSAGE
    }

    /**
     * Each holder gets a freshly inflated layout and, except MyMessageViewHolder, the current
     * clickListener; an id outside the companion constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MY_MESSAGE -> MyMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_my, parent, false)
            )

            TYPE_OTHER_MESSAGE -> OtherMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_other, parent, false),
                clickListener
            )

            TYPE_IMAGE_MESSAGE -> ImageMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_image, parent, false),
                fragment, clickListener
            )

            TYPE_TEXT_CLICK -> ClickMessageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_click, parent, false), clickListener
            )

            TYPE_LOADING -> LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_loading, parent, false), clickListener
            )

            TYPE_IMAGE_MESSAGE_VOICE -> ImageMessageVoiceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_image_voice, parent, false),
                fragment, clickListener
            )

            TYPE_ADDRES -> AddressViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_image_address, parent, false),
                clickListener
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * With no payloads the call falls through to the full bind below. With payloads, the holders
     * whose bind reads payloads receive them, and the others simply rebind the whole item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = messages[position]
        if (payloads.isEmpty()) {
            // The base implementation forwards to the two-argument onBindViewHolder, which does
            // the full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is MyMessageViewHolder -> holder.bind(item)
                is OtherMessageViewHolder -> holder.bind(item, payloads)
                is ImageMessageViewHolder -> holder.bind(item, payloads)
                is ImageMessageVoiceViewHolder -> holder.bind(item, position, payloads)
                is ClickMessageViewHolder -> holder.bind(item)
                is AddressViewHolder -> holder.bind(item)
                is LoadingViewHolder -> holder.bind(item)
            }
        }
    }

    /**
     * Full bind used for new or fully changed rows; the voice holder also gets the position so its
     * lock and play callbacks can report it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = messages[position]
        when (holder) {
            is MyMessageViewHolder -> holder.bind(item)
            is OtherMessageViewHolder -> holder.bind(item)
            is ImageMessageViewHolder -> holder.bind(item)
            is ClickMessageViewHolder -> holder.bind(item)
            is LoadingViewHolder -> holder.bind(item)
            is AddressViewHolder -> holder.bind(item)
            is ImageMessageVoiceViewHolder -> holder.bind(item, position)
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Appends at the end, so the inserted index is the new size minus one; with 4 messages, the
     * new one is notified at index 4.
     */
    fun addMessage(message: ChatMessage) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    /**
     * Skipped unless the shared player is playing, so a paused track keeps the last progress
     * shown. The position must be a valid index in messages. The "UPDATE_BUTTON" payload makes the
     * voice holder redraw only its seek bar and time labels.
     */
    fun updateProgress(position: Int, currentPosition: Long, duration: Long) {

        if (ExoPlayerHelper.player?.isPlaying == true) {
            messages[position].currentPosition = currentPosition
            messages[position].duration = duration
            notifyItemChanged(position, "UPDATE_BUTTON")
        }
    }

    /**
     * Stores the flag on the message first, so a later full rebind shows the same icon; the
     * "UPDATE_PLAY_STATE" payload swaps only the play button image.
     */
    fun updatePlayState(position: Int, isPlaying: Boolean) {
        messages[position].isPlay = isPlaying
        notifyItemChanged(position, "UPDATE_PLAY_STATE")
    }

    /**
     * Only the last message is checked, so repeated calls add just one trailing loading row; a
     * loading row that is not last does not block another.
     */
    fun showLoading() {
        val lastMessage = messages.lastOrNull()
        if (lastMessage == null || !lastMessage.isLoading) {
            messages.add(ChatMessage(isLoading = true))
            notifyItemInserted(messages.size - 1)
        }
    }

    /**
     * 清除加载消息（停止动画）
     */
    fun hideLoading() {
        // Every loading message is removed, not just the last one. Removal goes through the
        // iterator, so the list is not changed outside it while it is being walked.
        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (message.isLoading) {
                // The index is taken before removal, so notifyItemRemoved reports the place the
                // row had; rows already removed in this loop have shifted the list, and indexOf
                // reads the current list.
                val position = messages.indexOf(message)

                // Stops the dot animation of a visible loading row before it goes; a row that is
                // off screen has no holder here and is skipped.
                recyclerView?.findViewHolderForAdapterPosition(position)?.let { holder ->
                    if (holder is LoadingViewHolder) {
                        holder.clear()
                    }
                }

                // 移除数据并更新动画
                iterator.remove()
                notifyItemRemoved(position)
            }
        }
    }

    // 回收时停止加载动画
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A recycled loading holder would otherwise keep posting dot updates to a view that now
        // shows nothing.
        super.onViewRecycled(holder)
        if (holder is LoadingViewHolder) {
            holder.clear()
        }
    }


    // 生命周期绑定
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept only so hideLoading can look up holders by adapter position; it is null while
        // detached, and the lookup is then skipped.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Plain text bubble for messages sent by the user; it takes no listener and ignores payloads.
     */
    class MyMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvContent: TextView = itemView.findViewById(R.id.tvContent)

        fun bind(message: ChatMessage) {
            tvContent.text = message.content
        }

        private fun formatTime(timestamp: Long): String {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            return sdf.format(Date(timestamp))
        }
    }


    /**
     * Reply bubble with two action icons, ivJy and ivSx, that report the shown text and the
     * original prompt to the listener.
     */
    class OtherMessageViewHolder(itemView: View, private val clickListener: ViewOnClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        private val tvProgress: TextView = itemView.findViewById(R.id.tvProgress)
        private val ivJy: ImageView = itemView.findViewById(R.id.ivJy)
        private val ivSx: ImageView = itemView.findViewById(R.id.ivSx)

        /**
         * Two partial paths come first. A Pair payload whose key is "payload_update_text"
         * refreshes the text with a fade. A plain "UPDATE_TEXT" payload sets the text with no
         * animation. Both return early, so click listeners are set only on a full bind.
         */
        fun bind(message: ChatMessage, payload: List<Any>? = null) {
            if (payload?.isNotEmpty() == true && payload[0] is Pair<*, *>) {
                val (key, value) = payload[0] as Pair<*, *>
                if (key == "payload_update_text") {
                    updateTextContent(message.content)
                    return  // 提前返回，只更新文本
                }
            }

            // 处理流式更新
            if (payload?.contains("UPDATE_TEXT") == true) {
                LogUtil.e("我是进度更新我播放了:${message.currentPosition} ==== ${message.duration}")
                tvContent.text = message.content

                return
            }
            // Full bind: the text is set before the listeners, and ivJy reads the view's current
            // text when tapped, so it sends whatever is on screen at that moment.
            tvContent.text = message.content
            ivJy.setOnClickListener {
                clickListener?.onBfClick(tvContent.text.toString().trim())
            }
            ivSx.setOnClickListener {
                clickListener?.onResentClick(message.prompt.trim())
            }
        }

        private fun formatTime(timestamp: Long): String {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            return sdf.format(Date(timestamp))
        }

        // 添加文字更新动画
        fun updateTextContent(newText: String) {
            // The text appears at 70% opacity and fades up to full over 200 ms; calling it again
            // restarts the fade from 0.7.
            tvContent.text = newText
            // 可选：添加文字变化动画
            tvContent.alpha = 0.7f
            tvContent.animate().alpha(1f).setDuration(200).start()
        }
    }

    /**
     * Image carousel row with a description and the same two action icons as the text reply.
     */
    class ImageMessageViewHolder(itemView: View, private val fragment: Fragment, private val clickListener: ViewOnClickListener?) :
        RecyclerView.ViewHolder(itemView) {

        private val vpImage: ViewPager2 = itemView.findViewById(R.id.vpImage)
        private val tvPageIndicator: TextView = itemView.findViewById(R.id.tvPageIndicator)
        private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        val ivJy: ImageView = itemView.findViewById(R.id.ivJy)
        private val ivSx: ImageView = itemView.findViewById(R.id.ivSx)

        fun bind(message: ChatMessage, payload: List<Any>? = null) {

            // A message without images gives the pager an empty list instead of null.
            val urls = message.images ?: emptyList()

            // 设置ViewPager适配器
            vpImage.adapter = AiChatPagerAdapter(fragment,itemView.context, urls)

            tvDescription.text = message.content

            // 设置页面变化监听
            vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Pager pages count from zero, so the first of three images shows "1/3".
                    tvPageIndicator.text = "${position + 1}/${urls.size}"

                }
            })
            ivJy.setOnClickListener {
                clickListener?.onBfClick(tvDescription.text.toString().trim())
            }
            ivSx.setOnClickListener {
                clickListener?.onResentClick(message.prompt.trim())
            }
        }
    }


    /**
     * Row listing route choices; each entry of lxList becomes one inflated item_ai_click_view
     * inside llItem.
     */
    class ClickMessageViewHolder(itemView: View, private val clickListener: ViewOnClickListener?) : RecyclerView.ViewHolder(itemView) {
        private val llClick: LinearLayout = itemView.findViewById(R.id.llItem)

        private val inflater = LayoutInflater.from(itemView.context)

        fun bind(message: ChatMessage) {
            // Null routes still get an item, with an empty name, so the item index stays aligned
            // with lxList.
            val lx = message.lxList.map { it?.name ?: "" }
            // The holder is reused across messages, so old route items are cleared before new ones
            // are added.
            llClick.removeAllViews()
            lx.forEachIndexed { index, text ->
                val button = inflater.inflate(R.layout.item_ai_click_view, llClick, false).apply {
                    val lxName = findViewById<TextView>(R.id.aiLxName)
                    var vv = findViewById<View>(R.id.vv)
                    val llTap = findViewById<LinearLayout>(R.id.ll_tap)
                    val lxTime = findViewById<TextView>(R.id.lxTime)
                    val lxTotalKm = findViewById<TextView>(R.id.lxTotalKm)
                    val lxTotalJd = findViewById<TextView>(R.id.lxTotalJd)
                    lxName.text = text
                    // The divider view is hidden only under the last item; with three routes, only
                    // index 2 loses it.
                    if (index == lx.size - 1) {
                        vv.visibility = View.GONE
                    }
                    // The route at the same index is read again, so its details can be null while
                    // the name list still has an entry.
                    val lxs = message.lxList.getOrNull(index)
                    initTap(context, llTap, lxs?.tags ?: listOf())
                    lxTime.text = lxs?.playTime ?: ""
                    // Missing values fall back to 0, so a route with no mileage shows the prefix
                    // string followed by "0km".
                    lxTotalKm.text = "${context.getString(R.string.tour_km)}${lxs?.totalMileage ?: 0}km"
                    lxTotalJd.text = "${context.getString(R.string.tour_tj)}${lxs?.scenicPointIds?.size ?: 0}${context.getString(R.string.tour_jd)}"
                    // A tap on a null route does nothing; otherwise the route goes out together
                    // with the message's unLock flag.
                    setOnClickListener {
                        if (lxs != null) {
                            clickListener?.onRouteClick(lxs, message.unLock)
                        }
                    }
                }
                llClick.addView(button)
            }
        }

        /**
         * 标签
         */
        fun initTap(context: Context, view: LinearLayout, tag: List<String>) {
            // 判断数据是否为空
            if (tag.isEmpty()) {
                return
            }

            // 动态添加每个标签到父布局
            tag.forEach { tagText ->
                val tagTextView = TextView(context).apply {
                    // 设置标签内容
                    text = tagText

                    // 设置文本样式
                    textSize = 12f
                    // 可根据实际需求修改颜色
                    setTextColor(Color.parseColor("#336D3D"))

                    // 设置内边距
                    setPadding(
                        FinalUtil.dpToPx(8), FinalUtil.dpToPx(4), FinalUtil.dpToPx(8), FinalUtil.dpToPx(4)
                    )

                    setBackgroundResource(R.drawable.bg_del_tap)
                }

                // 设置外边距（每个标签右侧预留 8dp）
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, FinalUtil.dpToPx(8), 0)
                }
                tagTextView.layoutParams = layoutParams

                // 将配置好的 TextView 添加到父布局
                view.addView(tagTextView)
            }
        }

    }


    /**
     * Image carousel row that also has an audio player (play button, seek bar, elapsed and total
     * time) and a lock label.
     */
    class ImageMessageVoiceViewHolder(itemView: View, private val weakFragment: Fragment, private val clickListener: ViewOnClickListener?) :
        RecyclerView.ViewHolder(itemView) {

        private val vpImage: ViewPager2 = itemView.findViewById(R.id.vpImage)
        private val tvPageIndicator: TextView = itemView.findViewById(R.id.tvPageIndicator)
        private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        private val ivAibf: ImageView = itemView.findViewById(R.id.ivAiBf)
        private val sb: SeekBar = itemView.findViewById(R.id.sb)
        private val tvAiProgress: TextView = itemView.findViewById(R.id.tvAiProgress)
        private val tvAiTotal: TextView = itemView.findViewById(R.id.tvAiTotal)
        val ivJy: ImageView = itemView.findViewById(R.id.ivJy)
        private val ivSx: ImageView = itemView.findViewById(R.id.ivSx)
        private val tvJh: TextView = itemView.findViewById(R.id.tvJh)
        private val llBottom: LinearLayout = itemView.findViewById(R.id.llBottom)


        fun bind(message: ChatMessage, position: Int, payload: List<Any>? = null) {

            // Progress payload from updateProgress: only the seek bar and time labels change, and
            // only while the shared player exists. The seek bar max is the duration in
            // milliseconds converted to Int.
            if (payload?.contains("UPDATE_BUTTON") == true) {
                LogUtil.e("我是进度更新我播放了:" + message.currentPosition + " ==== " + message.duration)

                ExoPlayerHelper.player?.let { player ->
                    player.isPlaying
                    val currentPosition = message.currentPosition
                    val duration = message.duration
                    // 更新ProgressBar
                    sb.max = duration.toInt()
                    sb.progress = currentPosition.toInt()

                    tvAiTotal.text = toTimeString(duration)
                    tvAiProgress.text = toTimeString(currentPosition)
                }

                return // 更新完成后直接返回
            }
            // 处理播放状态更新
            if (payload?.contains("UPDATE_PLAY_STATE") == true) {
                if (message.isPlay) {
                    ivAibf.setImageResource(R.mipmap.ic_music_l_bft)
                } else {
                    ivAibf.setImageResource(R.mipmap.ic_music_l_zt)
                }
                return // 更新完成后直接返回
            }
            LogUtil.e("我是播放的进度啊:${ExoPlayerHelper.player?.isPlaying}")
            LogUtil.e("message.unLock:${message.unLock}")
            // The lock label shows while the message is locked, and tapping it reports this
            // holder's bound position.
            tvJh.visibility = if (!message.unLock) View.VISIBLE else View.GONE
            tvJh.setOnClickListener {
                clickListener?.onLockClick(position)
            }

            tvAiTotal.text = toTimeString(message.duration)
            // 初始状态
            if (message.isPlay) {
                ivAibf.setImageResource(R.mipmap.ic_music_l_bft)
            } else {
                ivAibf.setImageResource(R.mipmap.ic_music_l_zt)
            }

            LogUtil.e("message.voiceUrl播放前打印:${message.voiceUrl}")
            // The toggle reads the shared player's state, not this message's, so a tap while any
            // track is playing pauses it. When nothing is playing, it starts this message's
            // voiceUrl if there is one. Locked messages skip both. The listener is told about
            // every tap, together with the lock flag.
            ivAibf.setOnClickListener {
                if (message.unLock) {
                    LogUtil.e("message.voiceUrl点击播放:${message.voiceUrl}")
                    if (ExoPlayerHelper.player?.isPlaying == true) {
                        ivAibf.setImageResource(R.mipmap.ic_music_l_zt)
                        ExoPlayerHelper.pause()
                    } else {
                        ivAibf.setImageResource(R.mipmap.ic_music_l_bft)
                        // 播放音频
                        message.voiceUrl?.let { uri ->
                            ExoPlayerHelper.play(
                                uri, emptyList()
                            )
                        }
                    }
                }
                clickListener?.onPlayClick(position, message.unLock)
            }
            ivJy.setOnClickListener {
                clickListener?.onBfClick(tvDescription.text.toString().trim())
            }
            ivSx.setOnClickListener {
                clickListener?.onResentClick(message.prompt.trim())
            }

            // Same carousel setup as ImageMessageViewHolder: null images become an empty list, and
            // a new pager adapter replaces the old one on each full bind.
            val urls = message.images ?: emptyList()

            // 设置ViewPager适配器
            vpImage.adapter = AiChatPagerAdapter(weakFragment,itemView.context, urls)

            tvDescription.text = message.content

            // 设置页面变化监听
            vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tvPageIndicator.text = "${position + 1}/${urls.size}"

                }
            })

        }

        /**
         * Formats a millisecond count as minutes and seconds by treating it as a point in time.
         */
        private fun toTimeString(t: Long): String {
            val date = Date(t)
            val sdf = SimpleDateFormat("mm:ss", Locale.getDefault())
            return sdf.format(date)
        }
    }


    /**
     * Address row; its only action sends the whole message to the listener when llGo is tapped.
     */
    class AddressViewHolder(itemView: View, private val clickListener: ViewOnClickListener?) :
        RecyclerView.ViewHolder(itemView) {

        private val llGo: LinearLayout = itemView.findViewById(R.id.llGo)
        fun bind(message: ChatMessage) {
            llGo.setOnClickListener {
                clickListener?.onGoClick(message)
            }
        }

    }


    // 自定义Loading ViewHolder
    class LoadingViewHolder(itemView: View, private val clickListener: ViewOnClickListener?) : RecyclerView.ViewHolder(itemView) {

        /**
         * Receives the cycling dots; all animation steps are posted to this view, so removing them
         * from it stops the loop.
         */
        private val tvProgresss: TextView = itemView.findViewById(R.id.tvProgresss)
        // The step posted last, so clear can take it off the queue
        private var pendingStep: Runnable? = null

        /**
         * Clearing first stops any chain started by an earlier bind, so a rebound holder never
         * runs two loops at once.
         */
        fun bind(message: ChatMessage) {
            clear()

            // 开始 loading 动画
            animateLoadingDots()
        }

        /**
         * Shows ".", then "..", then "..." at 500 ms steps, then starts again, so one cycle lasts
         * 1.5 s. Each step posts the next one only when it runs, so only one step is queued at a
         * time, and pendingStep always points at it.
         */
        private fun animateLoadingDots() {
            tvProgresss.text = "."
            tvProgresss.postDelayed(Runnable {
                tvProgresss.text = ".."
                tvProgresss.postDelayed(Runnable {
                    tvProgresss.text = "..."
                    tvProgresss.postDelayed(Runnable {
                        animateLoadingDots() // 递归调用实现循环动画
                    }.also { pendingStep = it }, 500)
                }.also { pendingStep = it }, 500)
            }.also { pendingStep = it }, 500)
        }

        /**
         * Removing the one queued step ends the loop; the dots keep whatever text they last
         * showed.
         */
        fun clear() {
            tvProgresss.removeCallbacks(pendingStep)
        }

        private fun formatTime(timestamp: Long): String {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            return sdf.format(Date(timestamp))
        }
    }

    /**
     * Callbacks for row taps. onBfClick and onResentClick get trimmed text. The position-based
     * callbacks get the adapter position captured when the row was bound.
     */
    interface ViewOnClickListener {
        fun onBfClick(text: String)
        fun onLockClick(position: Int)
        fun onPlayClick(position: Int, unLock: Boolean)
        fun onResentClick(text: String)
        fun onRouteClick(route: TourJdLxClassEntity, unLock: Boolean)

        fun onGoClick(message: ChatMessage)
    }

    /**
     * Does the same as assigning clickListener; as with that property, only holders created after
     * the call receive the new listener.
     */
    fun setOnClickListener(listener: ViewOnClickListener) {
        clickListener = listener
    }
}
