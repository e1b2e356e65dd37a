/*
 * Runs a full-screen AI guide chat as a dialog fragment with two screens: a role picker, where a
 * ViewPager2 of voices plays a preview clip per page, and a chat screen that sends typed or spoken
 * prompts and shows streamed answers as text, image-voice cards, area cards and route lists.
 * onViewCreated fetches an access token and builds the views through initViews, which also loads
 * the voice list and ends in setupRecyclerView; if a role is already stored, it then sends the
 * welcome prompt through startSSEStream. The fragment's messageList backs AiChatAdapter; it is
 * copied into SharedViewModel when the view is destroyed and restored when the list is set up
 * again. viewModel.isInitialized serves as the one-stream lock, isRequestCompleted blocks new
 * sends while an answer is pending, and posBf names the message whose audio progress the adapter
 * shows. The companion keeps one cached instance, which showDialog, hideDialog and isShowing all
 * act on.
 */
package com.lm.znwl.view

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.baidu.ar.kv
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.galriTor.basepro.ServiceLocator
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.AppUtil
import com.galriTor.basepro.util.FloatingMusicDialog
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.NetWorkUtils
import com.galriTor.basepro.util.SPUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.Gender
import com.lm.znwl.commons.ai.SpeechRecognizerUtil
import com.lm.znwl.commons.ai.StreamInputTtsHelper
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.commons.util.AndroidBug5497Workaround
import com.lm.znwl.commons.util.Tools
import com.lm.znwl.commons.util.permission.PermissionDescription
import com.lm.znwl.commons.util.permission.PermissionInterceptor
import com.lm.znwl.commons.widget.dialog.UnLockDialog
import com.lm.znwl.databinding.ActivityAiHomeBinding
import com.lm.znwl.entity.ChatMessage
import com.lm.znwl.entity.ImageTag
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.entity.MessageType
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.net.NetworkClient
import com.lm.znwl.view.activity.AiServiceCodeActivity
import com.lm.znwl.view.activity.LoginActivity
import com.lm.znwl.view.activity.RouteYdActivity
import com.lm.znwl.view.activity.StartTourActivity
import com.lm.znwl.view.activity.TourActivity
import com.lm.znwl.view.adapter.AiChatAdapter
import com.lm.znwl.view.adapter.AiImagePagerAdapter
import com.lm.znwl.viewmodel.MainViewModel
import com.lm.znwl.viewmodel.MyInfoModel
import com.lm.znwl.viewmodel.SharedViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * The fragment itself is passed to AiChatAdapter, SseEventListener, AccessTokenReadyHandler and
 * RequestSelectTtsVoiceResultHandler, and several fields and the accessor pairs below are public.
 * All view work goes through binding, which exists only between onCreateView and onDestroyView.
 */
class AiDialogFragment : DialogFragment() {

    /**
     * Taken from the App object instead of a fragment-scoped store, so its messageList, sessionId,
     * expand and isInitialized outlive this fragment and its view. It is lazy because
     * requireActivity throws until the fragment is attached.
     */
    val viewModel: SharedViewModel by lazy {
        (requireActivity().applicationContext as App).appViewModel
    }

    lateinit var binding: ActivityAiHomeBinding

    /**
     * Replaced with a new UnLockDialog on every showDialogUnLock call; the button callbacks
     * dismiss whichever instance is held here when they run.
     */
    lateinit var unLockDialog: UnLockDialog

    private var initialY: Float = 0f // 记录按下时的Y坐标

    lateinit var chatAdapter: AiChatAdapter
    /**
     * Index of the page last selected in the role ViewPager2. It indexes both dataNew and
     * viewModel.genderList, so it must stay below both sizes when a role is confirmed, and it is
     * stored under SetRole at that point.
     */
    private var setRolePos: Int = 0
    /**
     * Set on ACTION_UP when the finger ended more than 100 px above where it went down; onResult
     * reads it once, resets it and drops that recognition result.
     */
    var exitLy: Boolean = false

    /**
     * True while the role image is hidden; tvExpand flips it after updating the icon and label
     * from the old value.
     */
    private var expand: Boolean = false
    /**
     * Mutes only the role-picker preview. It lives in memory and is separate from the persisted
     * isMuted key, which the chat speaker button controls.
     */
    var isMutedOne: Boolean = false
    /**
     * Set when ivBack opens the role picker from the chat; the back key then returns to the chat
     * once and clears it instead of closing the dialog.
     */
    var isClickBack: Boolean = false

    /**
     * True when the input field was filled by speech recognition, which also switched to typing
     * mode; after that text is sent, setEditState switches back to voice mode.
     */
    private var isFrom: Boolean = false

    var aiImagePagerAdapter: AiImagePagerAdapter? = null
    /**
     * Read from SetRole on every initViews run.
     */
    var setRolePosFirst: Int = 0

    /**
     * Position in messageList of the item whose playback progress and state go to the adapter.
     * Zero also means no item, because onProgressUpdate and onUpdatePlayState skip position 0.
     */
    private var posBf: Int = 0

    /**
     * Sized to the page count by setupIndicators; setCurrentIndicator reads it and throws if it is
     * called before that.
     */
    private lateinit var indicators: Array<ImageView?>

    private lateinit var indicatorLayout: LinearLayout

    /**
     * Kept so that a second initViews run, from the tvError retry, can unregister the previous
     * callback; otherwise each retry would add another callback, and each page change would start
     * the preview several times.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Kept for the same reason as pageChangeCallback: initViews removes the old watcher before
     * adding a new one.
     */
    private var inputWatcher: TextWatcher? = null

    var ttsHelper: StreamInputTtsHelper? = null

    /**
     * True while voice mode shows, that is, tvSetRoleLt visible and the text input hidden;
     * setEditState toggles it together with the two views and the ivSend icon.
     */
    private var isTransparent = true

    /**
     * Captured once by saveOriginalState; setTransparency(false) restores both.
     */
    private var originalTextColor: Int = 0
    private lateinit var originalDrawable: Drawable

    /**
     * Backing list handed to AiChatAdapter. Every change here is followed by a notify call;
     * saveData copies it to viewModel.messageList and restoreData refills it from there.
     */
    val messageList = mutableListOf<ChatMessage>()

    private val model: MainViewModel by koinViewModel()

    /**
     * Shared client from NetworkClient; startSSEStream builds its EventSource factory from it.
     */
    private val okHttpClient: OkHttpClient = NetworkClient.getOkHttpClient()
    /**
     * Holds only the most recent stream; stopSSEStream cancels it, and starting a new stream
     * replaces the reference.
     */
    private var eventSource: EventSource? = null
    /**
     * Checked by the send button and by onResentClick, which show a toast instead of sending while
     * it is false.
     */
    var isRequestCompleted = true // 初始设为已完成
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    val REQUEST_AUDIO_PERMISSION = 0
    /**
     * Text-to-speech settings that onBfClick passes to ttsHelper.startTts. selectedVoice is read
     * from TimbreType when the fragment is constructed and refreshed whenever a role is confirmed.
     */
    var selectedVoice = SPUtil.get("TimbreType", "zhixiaoxia")
    var selectedFormat = "pcm"
    var selectedVolume = 50
    var selectedSpeed = 0
    var selectedPitch = 0
    private val modelMyInfo: MyInfoModel by koinViewModel()
    /**
     * Voice list for the role picker, replaced through setDataNew. Every preview play and role
     * confirm indexes it with setRolePos, so those paths need it filled first.
     */
    private var dataNew: MutableList<VoiceEntity> = mutableListOf()

    var drawableList: MutableList<Int> = mutableListOf()

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; showDialogUnLock launches AiServiceCodeActivity through it.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.resultCode
        }

    /**
     * tvSetRole shows a toast and does nothing while this is false.
     */
    var requestState = true

    companion object {
        /**
         * Volatile so that the unlocked first read in getInstance sees an instance published by
         * another thread.
         */
        @Volatile
        private var instance: AiDialogFragment? = null

        // 统一参数键名（避免野魔数）
        private const val PAYLOAD_UPDATE_TYPE = "payload_update_type"
        /**
         * updateItem sends this key, paired with a string, as the payload of notifyItemChanged.
         */
        private const val PAYLOAD_UPDATE_TEXT = "payload_update_text"
        private const val PAYLOAD_UPDATE_IMAGE = "payload_update_image"


        /**
         * Double-checked creation: the fast path returns the cached instance. Only when that is
         * null does the code lock the companion object and check again before constructing, so two
         * threads cannot both create one.
         */
        fun getInstance(): AiDialogFragment {
            return instance ?: synchronized(this) {
                instance ?: AiDialogFragment().apply {
                    setRetainInstance(false) // 明确设置不保留
                    instance = this
                }
            }
        }

        /**
         * Dismisses the cached instance first when it is already added, then shows that same
         * object under the tag AiDialog; a new object is built only when the cache is empty.
         */
        fun showDialog(activity: FragmentActivity) {
            val dialog = getInstance()
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss() // 不抛状态丢失异常的dismiss
            }
            dialog.show(activity.supportFragmentManager, "AiDialog")
        }

        /**
         * Does nothing when no instance is cached; the map button, route clicks and back handling
         * call it.
         */
        fun hideDialog() {
            instance?.dismissAllowingStateLoss() // 安全隐藏
        }

        /**
         * False when no instance is cached, when that instance has no dialog yet, or when its
         * dialog is hidden.
         */
        fun isShowing(): Boolean {
            return instance?.dialog?.isShowing == true
        }
    }

    /**
     * Uses this view's window token, so it works from any view inside the dialog window.
     */
    private fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * setStyle must run before onCreateDialog builds the dialog, so it is called in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置全屏样式
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment places the returned root in the dialog
        // itself.
        binding = ActivityAiHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. initViews ends in setupRecyclerView, which creates chatAdapter, and
     * startSSEStream calls chatAdapter.showLoading, so the welcome stream can only start after
     * initViews. saveOriginalState needs tvSetRoleLt to carry a left compound drawable, or its !!
     * throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.e("============== =0000000000000000")
        setAppBarView(requireContext(), binding.llSetRole.llTitleSec)
        setAppBarView(requireContext(), binding.llTitleSecTwo)

        // Asynchronous; initViews below runs before the token arrives, so the view setup does not
        // wait for it.
        requestAccessToken()
        initViews()
        saveOriginalState()
        binding.root.setOnClickListener {
            binding.tvSetRoleLtInput.hideKeyboard()
        }

        // SetYesOrNo is 1 once a role has been confirmed; with no role yet, nothing is sent and
        // the role picker waits for input.
        if ((SPUtil.get("SetYesOrNo", 0) as Int) != 0) {
            startSSEStream(SPUtil.get("MainLanguageEn", "欢迎语"))
        }

        // Retry after a failed token or voice-list request. It reruns the whole setup, which
        // builds a new adapter and re-registers the pager callback and watcher. It also clears the
        // stream lock before the welcome prompt, so startSSEStream does not skip it.
        binding.tvError.setOnClickListener {
            requestAccessToken()
            initViews()
            saveOriginalState()
            binding.root.setOnClickListener {
                binding.tvSetRoleLtInput.hideKeyboard()
            }

            if ((SPUtil.get("SetYesOrNo", 0) as Int) != 0) {
                viewModel.isInitialized = false
                startSSEStream(SPUtil.get("MainLanguageEn", "欢迎语"))
            }
        }
    }

    /**
     * Runs each time the dialog becomes visible: pauses background music, closes the floating
     * player, and sets the window up for full-screen display with the keyboard resizing the
     * content.
     */
    override fun onStart() {
        super.onStart()

        // 暂停音乐播放
        ExoPlayerHelper.pause()
        ExoPlayerHelper.setPause()

        // 关闭悬浮按钮
        ServiceLocator.appService?.close(AppUtil.isPlay)
        SPUtil.isShowingPos = false
        // Set after the close call, so close above received the earlier value of AppUtil.isPlay.
        AppUtil.isPlay = true

        FloatingMusicDialog.forceCleanupAll()

        // The flags set below lay the window out full screen, and adjustResize alone does not
        // resize content in such a window; the content view is handed to AndroidBug5497Workaround
        // for that case.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val rootView =
            dialog?.window?.decorView?.findViewById<View>(android.R.id.content)
        // 使用自定义的防Bug5497工具类
        rootView?.let { AndroidBug5497Workaround.assistActivity(it) }
        // 设置窗口大小为全屏
        dialog?.window?.apply {
            // The dialog window exists only from onStart on, so sizing and flags are applied here
            // rather than in onCreateView.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // 透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The first assignment replaces all earlier UI flags with the stable full-screen
            // layout flags. The second adds the light status bar flag, so dark status bar icons
            // are drawn over the transparent background.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Returns the GIF for the role at setRolePos and, as a side effect, stores that role's gender
     * under gender, which initViews and createRequestBody read later. With an empty genderList it
     * returns the male GIF and stores nothing; a non-empty list shorter than setRolePos + 1
     * throws.
     */
    private fun getRoleDrawableResId(setRolePos: Int): Int {
        return if (viewModel.genderList.isEmpty()) {
            R.drawable.gif_nan_one
        } else {
            if (viewModel.genderList[setRolePos] == Gender.NAN) {
                SPUtil.put("gender", "男")
                R.drawable.gif_nan_one
            } else {
                SPUtil.put("gender", "女")
                R.drawable.gif_nv_one
            }
        }
    }

    private fun initViews() {
        // SetYesOrNo decides the start screen. A value of 1 shows the chat with the GIF of the
        // stored gender. Any other value, including the default 0, shows the role picker with its
        // close button hidden, so a role must be confirmed first.
        val setYesOrNo: Int = SPUtil.get("SetYesOrNo", 0) as Int
        setRolePosFirst = SPUtil.get("SetRole", 0) as Int
        when (setYesOrNo) {
            1 -> {
                Glide.with(this).asGif()
                    .load(
                        if (SPUtil.get("gender", "男") == "男")
                            R.drawable.gif_nan_one else R.drawable.gif_nv_one
                    ).into(binding.ivChatRole)
                binding.rltAiChat.visibility = View.VISIBLE
                binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.GONE
            }

            else -> {
                binding.llSetRole.tvClose.visibility = View.GONE
                binding.rltAiChat.visibility = View.GONE
                binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.VISIBLE
            }
        }
        // 初始化指示器容器
        indicatorLayout = binding.llSetRole.indicatorLayout
        // Asynchronous; pages and dataNew are filled by its result handler, so the page, preview
        // and confirm listeners below depend on that handler having run.
        requestSelectTtsVoice()
        LogUtil.e("播放角色语音1" + SPUtil.get("TimbreType", ""))

        pageChangeCallback?.let { binding.llSetRole.viewPager.unregisterOnPageChangeCallback(it) }
        val pageCallback = object :
            ViewPager2.OnPageChangeCallback() {
            // Plays the preview clip for each newly selected page unless the preview is muted. The
            // URL is FinalUtil.aiHomePlay + voiceParam + "_" + MainLanguage + ".WAV"; for
            // voiceParam v1 and the default language Chinese, it ends in v1_Chinese.WAV.
            override fun onPageSelected(position: Int) {
                setRolePos = position
                setCurrentIndicator(position)
                if (!isMutedOne) {
                    ExoPlayerHelper.play(
                        FinalUtil.aiHomePlay + "${dataNew[setRolePos].voiceParam}_${
                            SPUtil.get(
                                "MainLanguage",
                                "Chinese"
                            )
                        }.WAV"
                    )
                }
            }
        }
        pageChangeCallback = pageCallback
        binding.llSetRole.viewPager.registerOnPageChangeCallback(pageCallback)

        // Confirms the shown role and starts a new conversation. It stops the preview, empties
        // both message lists, resets posBf, and resets sessionId so the next request carries no
        // earlier session. It then stores the role and voice, switches to the chat and sends the
        // welcome prompt.
        binding.llSetRole.tvSetRole.setOnClickListener {
            if (!requestState) {
                Toast.makeText(
                    requireContext(), getString(R.string.ai_dzh_output), Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            ExoPlayerHelper.player?.stop()

            isMutedOne = false
            viewModel.isInitialized = false
            viewModel.messageList.clear()
            messageList.clear()
            // notifyDataSetChanged is used because the whole list was cleared at once.
            chatAdapter.notifyDataSetChanged()
            posBf = 0

            // With SetYesOrNo at 1, the next opening goes straight to the chat.
            SPUtil.put("SetRole", setRolePos)
            SPUtil.put("SetYesOrNo", 1)
            viewModel.sessionId = ""
            Glide.with(this).asGif()
                .load(getRoleDrawableResId(setRolePos)).into(binding.ivChatRole)

            binding.rltAiChat.visibility = View.VISIBLE
            binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.GONE

            // TimbreType is written before it is read back into selectedVoice, so text-to-speech
            // and playUrl both use the newly chosen voice.
            SPUtil.put("TimbreType", dataNew[setRolePos].voiceParam)
            LogUtil.e("播放角色语音2" + SPUtil.get("TimbreType", ""))
            selectedVoice = SPUtil.get("TimbreType", "")
            viewModel.triggerUpdateDragGif(true)

            startSSEStream(SPUtil.get("MainLanguageEn", "欢迎语"))
        }

        // The chat speaker icon mirrors the persisted isMuted flag; the role-preview mute is
        // tracked separately in isMutedOne.
        if (SPUtil.get("isMuted", false)) {
            binding.imgLbAi.setImageResource(R.mipmap.ic_ai_lb_jy)
        } else {
            binding.imgLbAi.setImageResource(R.mipmap.ic_ai_lb)
        }

        binding.llSetRole.imgLb.apply {
            // Toggles only the preview. Muting pauses the current clip; unmuting restarts the clip
            // of the current page from its URL rather than resuming it.
            setOnClickListener {
                isMutedOne = !isMutedOne
                if (isMutedOne) {
                    setImageResource(R.mipmap.ic_ai_lb_jy)

                    ExoPlayerHelper.pause()
                } else {
                    ExoPlayerHelper.play(
                        FinalUtil.aiHomePlay + "${dataNew[setRolePos].voiceParam}_${
                            SPUtil.get(
                                "MainLanguage",
                                "Chinese"
                            )
                        }.WAV"
                    )

                    setImageResource(R.mipmap.ic_ai_lb)
                }
            }
        }

        // Returns to the chat without confirming the shown page, so role, voice and conversation
        // stay as they were. The button is visible only when ivBack opened the picker.
        binding.llSetRole.tvClose.setOnClickListener {
            ExoPlayerHelper.pause()
            binding.rltAiChat.visibility = View.VISIBLE
            binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.GONE
        }

        // The icon is picked from the old value before the value is flipped. An old value of false
        // means the chat is now muted: it gets the muted icon and any speech in progress is
        // cancelled. Unmuting only changes the icon and the flag.
        binding.imgLbAi.setOnClickListener {
            val isMuted = SPUtil.get("isMuted", false)
            binding.imgLbAi.setImageResource(
                if (!isMuted) R.mipmap.ic_ai_lb_jy else R.mipmap.ic_ai_lb
            )
            SPUtil.put("isMuted", !isMuted)
            if (SPUtil.get("isMuted", false)) ttsHelper?.cancelTts()
        }

        // Flips between showing and hiding the role image; the label and icon switch to the
        // opposite action.
        binding.tvExpand.setOnClickListener {
            if (expand) {
                binding.ivChatRole.visibility = View.VISIBLE
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_ai_zk, 0, 0, 0
                )
                binding.tvExpand.text = getString(R.string.ai_expand)
            } else {
                binding.ivChatRole.visibility = View.GONE
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_ai_sq, 0, 0, 0
                )
                binding.tvExpand.text = getString(R.string.ai_collapse)
            }
            expand = !expand
        }

        // Opens the role picker from the chat and stops speech and audio. The pager jumps without
        // animation to the stored role; if that changes the page, onPageSelected updates
        // setRolePos and may play a clip as well. The explicit play below then uses setRolePos,
        // with the preview mute reset to off.
        binding.ivBack.setOnClickListener {
            binding.rltAiChat.visibility = View.GONE
            binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.VISIBLE
            ttsHelper?.cancelTts()
            ExoPlayerHelper.player?.stop()
            isClickBack = true
            binding.llSetRole.tvClose.visibility = View.VISIBLE

            binding.llSetRole.viewPager.setCurrentItem(SPUtil.get("SetRole", 0) as Int, false)
            isMutedOne = false
            binding.llSetRole.imgLb.setImageResource(R.mipmap.ic_ai_lb)

            ExoPlayerHelper.play(
                FinalUtil.aiHomePlay + "${dataNew[setRolePos].voiceParam}_${
                    SPUtil.get(
                        "MainLanguage",
                        "Chinese"
                    )
                }.WAV"
            )
        }

        // Push to talk. Returning false from ACTION_DOWN means the view receives no MOVE or UP for
        // that gesture, so the login and permission checks end the gesture. Returning true keeps
        // the events coming until the finger lifts.
        binding.rlAiChat.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    // Not logged in (empty LogToken): opens LoginActivity and ignores the press.
                    if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                        return@setOnTouchListener false
                    }

                    // When the permission is missing this also asks for it, and the press is
                    // ignored; the user has to press again after granting.
                    if (!checkAudioPermission()) return@setOnTouchListener false

                    ttsHelper?.cancelTts()
                    ExoPlayerHelper.player?.stop()
                    App.speechRecognizer?.startRecognition()

                    initialY = event.y // 记录按下时的Y坐标
                    binding.tvTip.visibility = View.VISIBLE
                    binding.tvTip.text = "聆听中..."
                    // 开始录音
                    setTransparency(true)
                    true
                }

                // deltaY is positive when the finger moved up. Example: going down at y = 800 and
                // moving to y = 650 gives 150, which is over 100, so the tip offers cancelling and
                // the hint returns to full opacity. Moving back below the threshold restores the
                // listening state.
                android.view.MotionEvent.ACTION_MOVE -> {
                    // 计算上滑距离（差值为正数表示向上滑动）
                    val deltaY = initialY - event.y
                    if (deltaY > 100) { // 上滑100px以上视为取消操作
                        binding.tvTip.text = "松手取消"
                        setTransparency(false)
                    } else {
                        binding.tvTip.text = "聆听中..."
                        setTransparency(true)
                    }
                    true
                }

                // Recognition stops in both cases; a cancelled gesture is dropped later in
                // onResult, which reads exitLy.
                android.view.MotionEvent.ACTION_UP -> {
                    // 计算最终滑动距离
                    val deltaY = initialY - event.y
                    exitLy = deltaY > 100 // 上滑超过100px视为取消
                    val speechRecognizer = App.speechRecognizer
                    speechRecognizer?.stopRecognition()

                    binding.tvTip.visibility = View.GONE
                    setTransparency(false)
                    true
                }

                else -> false
            }
        }

        binding.ivSend.setOnClickListener {
            setEditState()
        }

        inputWatcher?.let { binding.tvSetRoleLtInput.removeTextChangedListener(it) }
        // Shows ivSendMes only while the field holds text, so the send button cannot be tapped on
        // an empty field; when the text is gone, ivSend (the mode switch) returns.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.ivSend.visibility = View.VISIBLE
                    binding.ivSendMes.visibility = View.GONE
                } else {
                    binding.ivSend.visibility = View.GONE
                    binding.ivSendMes.visibility = View.VISIBLE
                }
            }
        }
        inputWatcher = watcher
        binding.tvSetRoleLtInput.addTextChangedListener(watcher)

        // Text send. The login and busy checks come first; then speech and audio stop and the
        // keyboard closes before the text is read.
        binding.ivSendMes.setOnClickListener {
            if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                return@setOnClickListener
            }

            if (!isRequestCompleted) {
                Toast.makeText(
                    requireContext(), getString(R.string.ai_dzh_output), Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            ttsHelper?.cancelTts()
            ExoPlayerHelper.player?.stop()
            binding.tvSetRoleLtInput.hideKeyboard()
            // The text is read inside this block, 100 ms after the tap, so it is whatever the
            // field holds then. The user bubble is added, the prompt is streamed and the field is
            // emptied; input that came from speech also switches back to voice mode.
            binding.rvChatList.postDelayed({
                val input: String = binding.tvSetRoleLtInput.text.toString()
                sendMessage(input)
                viewModel.isInitialized = false
                startSSEStream(input)
                binding.tvSetRoleLtInput.setText("")
                if (isFrom) {
                    isFrom = false
                    setEditState()
                }
            }, 100)
        }

        // Cancels any running stream, closes the dialog and stops speech.
        binding.ivMap.setOnClickListener {
            stopSSEStream()
            hideDialog()
            ttsHelper?.cancelTts()
        }

        // The listeners above read chatAdapter only when they fire, so creating it last works;
        // every startSSEStream caller relies on this call having run.
        setupRecyclerView()
    }

    /**
     * Toggle. From voice mode it hides the hint, shows the text field and sets the send icon; from
     * typing mode it does the reverse. Each call flips the mode, so callers must know which mode
     * is showing.
     */
    private fun setEditState() {
        if (isTransparent) {
            binding.tvSetRoleLt.visibility = View.GONE
            binding.tvSetRoleLtInput.visibility = View.VISIBLE
            isTransparent = false
            binding.ivSend.setImageResource(R.mipmap.ic_ai_input_sen)
        } else {
            binding.tvSetRoleLt.visibility = View.VISIBLE
            binding.tvSetRoleLtInput.visibility = View.GONE
            isTransparent = true
            binding.ivSend.setImageResource(R.mipmap.ic_ai_jp)
        }
    }

    /**
     * The drawable is copied through its constant state and mutated, so later alpha changes to the
     * drawable shown in tvSetRoleLt do not reach this copy. The !! throws when there is no left
     * drawable or it has no constant state.
     */
    private fun saveOriginalState() {
        val textView = binding.tvSetRoleLt
        originalTextColor = textView.currentTextColor

        originalDrawable =
            textView.compoundDrawables[0]?.constantState?.newDrawable()?.mutate()!!
    }

    /**
     * Dims or restores the voice hint while recording. Only the RGB parts of the current colour
     * are reused and alpha is always set to 128, so the repeated calls from ACTION_MOVE do not
     * keep fading it: 0xFF336699 and 0x80336699 both become 0x80336699.
     */
    private fun setTransparency(enable: Boolean) {
        val textView = binding.tvSetRoleLt

        if (enable) {
            // 设置50%透明度（Alpha值128）
            textView.setTextColor(
                Color.argb(
                    128,
                    Color.red(textView.currentTextColor),
                    Color.green(textView.currentTextColor),
                    Color.blue(textView.currentTextColor)
                )
            )

            // 设置图标透明度
            textView.compoundDrawables[0]?.mutate()
                ?.apply {
                    alpha = 128
                }
        } else {
            // 恢复原始颜色
            textView.setTextColor(originalTextColor)

            // 恢复图标原始状态
            originalDrawable.apply {
                // On restore, the saved copy is installed as the left drawable, so a later dim
                // mutates that same object to 128; setting 255 here each time undoes that.
                alpha = 255 // 完全不透明
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(
                originalDrawable, null, null, null
            )
        }
    }

    /**
     * Plain accessors for private fields, for callers outside this class; setting initialY from
     * outside shifts the 100 px cancel threshold of the current gesture.
     */
    fun getInitialY(): Float {
        return initialY
    }

    fun setInitialY(initialY: Float) {
        this.initialY = initialY
    }

    /**
     * Changing setRolePos from outside changes which dataNew entry the preview plays and which
     * role tvSetRole or the back key confirms.
     */
    fun getSetRolePos(): Int {
        return setRolePos
    }

    fun setSetRolePos(setRolePos: Int) {
        this.setRolePos = setRolePos
    }

    /**
     * Rebuilds the page dots: one unselected ImageView per page with 8 px side margins in raw
     * pixels, then the first dot is marked. indicatorLayout must already be set by initViews. All
     * dots share one LayoutParams object.
     */
    fun setupIndicators(count: Int) {
        indicatorLayout.removeAllViews()
        indicators = arrayOfNulls(count)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)

        for (i in indicators.indices) {
            indicators[i] = ImageView(requireContext()).apply {
                setImageResource(R.drawable.dot_unselected)
                layoutParams = params
            }
            indicatorLayout.addView(indicators[i])
        }
        setCurrentIndicator(0)
    }

    /**
     * Marks the dot at position and clears every other one; a position outside the array leaves
     * all dots unselected.
     */
    private fun setCurrentIndicator(position: Int) {
        for (i in indicators.indices) {
            if (i == position) {
                indicators[i]?.setImageResource(R.drawable.dot_selected)
            } else {
                indicators[i]?.setImageResource(R.drawable.dot_unselected)
            }
        }
    }

    /**
     * Picks a greeting by minutes since midnight: [300, 660) gives ai_dzh, [660, 811) gives
     * ai_dzh_am, [811, 1081) gives ai_dzh_pm, and anything else gives Hi. Example: 14:00 is 840
     * minutes and gets the afternoon string; 04:30 is 270 and gets Hi.
     */
    fun getGreeting(): String {
        val calendar: Calendar = Calendar.getInstance()
        val currentMinute = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        //            判断当前时间5:00到11点之间
        if (300 <= currentMinute && currentMinute < 11 * 60) {
            return requireContext().getString(R.string.ai_dzh)
        }

        if (11 * 60 <= currentMinute && currentMinute < 13 * 60 + 31) {
            return requireContext().getString(R.string.ai_dzh_am)
        }
        if (13 * 60 + 31 <= currentMinute && currentMinute < 18 * 60 + 1) {
            return requireContext().getString(R.string.ai_dzh_pm)
        }
        return "Hi"
    }

    /**
     * Creates a new adapter over messageList on every initViews run, then restores saved messages
     * before wiring the callbacks.
     */
    private fun setupRecyclerView() {
        chatAdapter = AiChatAdapter(this, messageList)
        binding.rvChatList.apply {
            adapter = chatAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        restoreData() // 恢复数据

        chatAdapter.setOnClickListener(object : AiChatAdapter.ViewOnClickListener {

            // Records which message is playing, so progress updates reach it, and cancels speech;
            // a locked item opens the unlock prompt.
            override fun onPlayClick(pos: Int, unLock: Boolean) {
                ttsHelper?.cancelTts()
                posBf = pos
                if (!unLock) {
                    showDialogUnLock()
                }
            }

            override fun onLockClick(position: Int) {
                showDialogUnLock()
            }

            // Locked routes open the unlock prompt. Unlocked ones open TourActivity with the route
            // id, unless StartTourActivity is visible; in that case, when that activity is this
            // fragment's context, the route is handed to it instead. Either way, audio stops and
            // the dialog closes 300 ms later.
            override fun onRouteClick(route: TourJdLxClassEntity, unLock: Boolean) {
                if (!unLock) {
                    showDialogUnLock()
                } else {
                    val isActivityVisible =
                        App.singleton?.isActivityVisible(StartTourActivity::class.java) ?: false
                    if (!isActivityVisible) {
                        val intent = Intent(
                            requireContext(), TourActivity::class.java
                        )
                        intent.putExtra("currentItem", route.id)
                        // 启动 TourActivity
                        startActivity(intent)
                    } else {
                        if (context is StartTourActivity) {
                            (context as StartTourActivity).initDialogExit(1, route.id)
                        }
                    }

                    ExoPlayerHelper.pause()
                    ttsHelper?.cancelTts()
                    binding.root.postDelayed({
                        hideDialog()
                    }, 300)
                }
            }

            // Reads str aloud with the current voice settings, after pausing music and cancelling
            // any speech in progress.
            override fun onBfClick(str: String) {
                LogUtil.e("onBfClick==== $str")
                ExoPlayerHelper.pause()
                ttsHelper?.cancelTts()
                ttsHelper?.startTts(
                    str, selectedVoice, selectedFormat, selectedVolume, selectedSpeed, selectedPitch,1
                )
            }

            // Asks the same question again as a new user message, with the same login and busy
            // checks as the send button.
            override fun onResentClick(str: String) {
                if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return
                }

                if (!isRequestCompleted) {
                    Toast.makeText(
                        requireContext(), getString(R.string.ai_dzh_output), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                sendMessage(str)
                viewModel.isInitialized = false
                startSSEStream(str)
            }

            // Navigates to the first of the message's locations, so an unlocked message needs at
            // least one entry in locations.
            override fun onGoClick(message: ChatMessage) {
                if (!message.unLock) {
                    showDialogUnLock()
                } else {
                    goLocation(message.locations[0], message.name)
                }
            }
        })
    }

    /**
     * Runs only when saved messages exist. Each saved message gets unLock from the current ISVIP
     * value, so a VIP change made while the dialog was closed shows up. The list is then copied
     * and scrolled to its last item.
     */
    private fun restoreData() {
        if (viewModel.messageList.isNotEmpty()) {
            messageList.clear()
            viewModel.messageList.forEach {
                it.unLock = SPUtil.get("ISVIP", false)
            }
            messageList.addAll(viewModel.messageList)
            chatAdapter.notifyDataSetChanged()
            binding.rvChatList.scrollToPosition(messageList.size - 1)
            binding.tvExpand.isSelected = viewModel.expand
        }
    }

    /**
     * Called from onDestroyView. It replaces the saved messages with the current list and writes
     * the view model's setRolePos, expand and isTransparent to SPUtil.
     */
    private fun saveData() {
        viewModel.messageList.clear()
        viewModel.messageList.addAll(messageList)
        SPUtil.put("set_role_pos", viewModel.setRolePos)
        SPUtil.put("expand_state", viewModel.expand)
        SPUtil.put("transparent_state", viewModel.isTransparent)
    }

    /**
     * Appends one message built from these arguments to the end of the list and tells the adapter
     * about that single insert. The id is the current time in milliseconds.
     */
    fun sendMessage(
        content: String,
        type: MessageType = MessageType.TEXT,
        isFromMe: Boolean = true,
        images: List<String> = emptyList(),
        voiceUrl: String = "",
        isPlay: Boolean = false,
        lxList: List<TourJdLxClassEntity?> = emptyList(),
        prompt: String = "",
        autoBf: Boolean = false,
        isPos: Boolean = true,
        unLock: Boolean = false,
        name: String = "",
        locations: List<String> = emptyList()
    ) {
        val newMessage = ChatMessage(
            id = System.currentTimeMillis(),
            content = content,
            isFromMe = isFromMe,
            type = type,
            images = images,
            voiceUrl = voiceUrl,
            prompt = prompt,
            isPlay = isPlay,
            autoBf = autoBf,
            unLock = unLock,
            name = name,
            isPos = isPos,
            locations = locations,
            lxList = lxList
        )
        messageList.add(newMessage)
        chatAdapter.notifyItemInserted(messageList.size - 1)
        // Posted, so the scroll runs after the new row is laid out. Without a voiceUrl it scrolls
        // only when isPos is true; with a voiceUrl the new item becomes posBf and is scrolled to
        // the top with offset 0.
        binding.rvChatList.post {
            if (voiceUrl.isNullOrBlank()) {
                if (isPos) binding.rvChatList.scrollToPosition(messageList.size - 1)
            } else {
                posBf = messageList.size - 1
                (binding.rvChatList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    messageList.size - 1, 0
                )
            }
        }
    }

    fun getPosBf(): Int {
        return posBf
    }

    fun setPosBf(posBf: Int) {
        this.posBf = posBf
    }

    /**
     * Forwards playback progress to the adapter only when the adapter exists and posBf points at
     * an item other than the first. Example: posBf 0 is skipped, and posBf 3 with three messages
     * is out of range and skipped too.
     */
    fun onProgressUpdate(currentPos: Long, duration: Long) {
        if (::chatAdapter.isInitialized && posBf < messageList.size && posBf != 0) {
            chatAdapter.updateProgress(posBf, currentPos, duration)
            LogUtil.e("AI语音进度更新 $posBf")
        }
    }

    /**
     * Same guards as onProgressUpdate, applied to the play or pause state.
     */
    fun onUpdatePlayState(isPlaying: Boolean) {
        if (::chatAdapter.isInitialized && posBf < messageList.size && posBf != 0) {
            chatAdapter.updatePlayState(posBf, isPlaying)
            LogUtil.e("AI语音播放状态更新 $posBf")
        }
    }

    /**
     * Shows the existing dialog object again without any fragment transaction.
     */
    fun showDialog() {
        dialog?.show()
    }

    /**
     * Nothing is saved while no role is confirmed. Otherwise music pauses and the posBf item loses
     * its playing flag, so it will not show as playing after a restore. The expand state is taken
     * from tvExpand.isSelected and the messages are saved, all before super while binding is still
     * usable.
     */
    override fun onDestroyView() {
        LogUtil.e("onDestroyView==== $posBf")
        if ((SPUtil.get(
                "SetYesOrNo", 0
            ) as Int) == 0
        ) {
            super.onDestroyView()
        } else {
            ExoPlayerHelper.pause()

            // 重置当前播放项的播放状态
            if (messageList.isNotEmpty() && posBf >= 0 && posBf < messageList.size) {
                messageList[posBf].isPlay = false
            }

            viewModel.expand = binding.tvExpand.isSelected // 保存展开状态
            saveData() // 保存数据
            super.onDestroyView()
        }
    }

    override fun onDestroy() {
        // 仅当Activity未重建（如横竖屏）时清空，避免横屏时销毁单例
        if (!requireActivity().isChangingConfigurations) {
            // After this, the next getInstance call builds a new fragment.
            instance = null
        }
        super.onDestroy()
    }

    /**
     * True when RECORD_AUDIO is granted. Otherwise the lambda after || asks for it through the
     * activity and yields false, so the touch that called this is ignored.
     */
    private fun checkAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED || {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_AUDIO_PERMISSION
            )
            false
        }.invoke()
    }

    /**
     * Only a denial, or an empty result from a cancelled request, gives feedback; a grant changes
     * nothing here, and recording starts on the next press.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_AUDIO_PERMISSION && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(requireContext(), "需要录音权限才能使用语音识别", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * At most one stream at a time. The view-model flag is the lock. SseEventListener's ends only
     * set isRequestCompleted, so every send clears the flag first, or it is dropped here.
     */
    private fun startSSEStream(prompt: String) {
        // 如果已经有请求在进行中，直接返回
        if (viewModel.isInitialized) {
            return
        }
        // 标记请求开始
        isRequestCompleted = false
        // 显示加载状态
        chatAdapter.showLoading()
        // 标记Fragment已初始化
        viewModel.isInitialized = true
        // 初始化累积字符串
        val str = StringBuilder()
        // isFirstMessage and headers1 are captured by the listener callbacks and change across the
        // events of this stream; str collects the text_new pieces and is also passed to
        // SseEventListener.
        var isFirstMessage = true // 标记第一次消息
        var headers1 = true // 标记是否仍在处理首个业务参数响应

        // 创建并发送HTTP POST请求
        try {
            // Can throw JSONException, which the outer catch handles.
            val requestBody = createRequestBody(prompt)

            // The path carries the agent app id stored under shiLinChatAgentAppId.
            val url =
                "https://dashscope.aliyuncs.com/api/v1/apps/${SPUtil.get("shiLinChatAgentAppId", "")}/completion"

            LogUtil.e("\n=== 请求参数 ===")
            LogUtil.e("请求URL: $url")
            LogUtil.e("请求方法: POST")
            LogUtil.e("请求头:")
            LogUtil.e("  Authorization: Bearer ***")
            LogUtil.e("  Content-Type: application/json")
            LogUtil.e("  X-DashScope-SSE: enable")
            LogUtil.e("  X-Accel-Buffering: no")
            LogUtil.e("请求体:\n${requestBody.toString()}")

            // X-DashScope-SSE enable asks the service for an event stream instead of a single JSON
            // reply, and X-Accel-Buffering no asks proxies not to hold events back.
            val requestBuilder = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer YOUR_API_KEY")
                .header("Content-Type", "application/json")
                .header("X-DashScope-SSE", "enable")
                .header("X-Accel-Buffering", "no")
                .post(requestBody)
            val request = requestBuilder.build()

            // 创建EventSource监听器 (the fragment's first listener; answers stream through
            // SseEventListener, which also gives route cards, addresses and spoken answers)
            val listener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    LogUtil.e("SSE连接已打开")
                }

                // Each event carries a JSON object with an output object. A session_id, when
                // present, becomes the conversation session for later requests. A text equal to
                // error:500 ends the answer. While headers1 is true, the biz_params object decides
                // the kind of card; after that, text_new pieces are appended to str.
                override fun onEvent(
                    eventSource: EventSource, id: String?, type: String?, data: String
                ) {
                    kv.runOnUiThread {
                        try {
                            val jsonData = JSONObject(data)
                            val session_id = jsonData.getJSONObject("output").optString("session_id")
                            if (session_id.isNotEmpty()) {
                                viewModel.sessionId = session_id
                            }

                            var text = jsonData.getJSONObject("output").optString("text")
                            val text_new = jsonData.getJSONObject("output").optString("text_new")
                            // Server error: an ADJUST message with the text gathered so far is
                            // added, the lock is released and headers1 is cleared.
                            if (text == "error:500") {
                                headers1 = false
                                ExoPlayerHelper.player?.stop()
                                // 隐藏加载状态

                                chatAdapter.hideLoading()

                                // 创建ChatMessage对象
                                val messageEntity = ChatMessage(
                                    id = System.currentTimeMillis(),
                                    content = str.toString(),
                                    isFromMe = false,
                                    type = MessageType.ADJUST,
                                    images = emptyList(),
                                    voiceUrl = "",
                                    prompt = prompt,
                                    isPlay = false,
                                    autoBf = false,
                                    unLock = false,
                                    name = "",
                                    isPos = true,
                                    locations = emptyList(),
                                    lxList = emptyList()
                                )
                                // 在UI线程更新列表
                                binding.rvChatList.post {
                                    messageList.add(messageEntity)
                                    // 在UI线程更新列表
                                    chatAdapter.notifyItemInserted(messageList.size - 1)
                                    // 滚动到最新消息
                                    binding.rvChatList.scrollToPosition(messageList.size - 1)
                                }
                                viewModel.isInitialized = false
                                isRequestCompleted = true
                                return@runOnUiThread
                            }

                            // First-response handling. A missing output or biz_params object makes
                            // getJSONObject throw JSONException, which the catch at the end only
                            // logs.
                            if (headers1) {
                                var audioUrls =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optString("audioUrls")

                                var images =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optJSONArray("images")

                                // Each array entry is copied in its string form.
                                var imageUrl = mutableListOf<String>()
                                for (i in 0 until images.length()) {
                                    imageUrl.add(images[i].toString())
                                }

                                var prompt =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optString("prompt")

                                var name = jsonData.getJSONObject("output").getJSONObject("biz_params").optString("name")

                                // From here on, text is the biz_params text, not the output text.
                                text = jsonData.getJSONObject("output").getJSONObject("biz_params")
                                    .optString("text")

                                val latitude1 =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optString("latitude")

                                val longitude1 =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optString("longitude")

                                val latitudes =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optJSONArray("latitude")

                                val longitudes =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optJSONArray("longitude")

                                // Locations are latitude,longitude strings. A single pair, such as
                                // latitude 25.0 and longitude 102.7, gives 25.0,102.7; otherwise
                                // the two arrays are paired index by index.
                                val locations = mutableListOf<String>()
                                if (!latitude1.isNullOrEmpty() && !longitude1.isNullOrEmpty()) {
                                    locations.add("$latitude1,$longitude1")
                                } else if (latitudes != null && longitudes != null) {
                                    for (i in 0 until latitudes.length()) {
                                        locations.add("${latitudes[i]},${longitudes[i]}")
                                    }
                                }

                                val shiLinZhanMian =
                                    jsonData.getJSONObject("output").getJSONObject("biz_params")
                                        .optString("shiLinZhanMian")

                                // A shiLinZhanMian value of "0" produces an AREA card with the
                                // image list, audio URL and locations, clears headers1 and
                                // releases the lock. parsedLocations is built by the same rules as
                                // locations.
                                if (shiLinZhanMian == "0") {
                                    LogUtil.e("true true true true >>>sendMessage")
                                    val parsedLocations = mutableListOf<String>()
                                    if (!latitude1.isNullOrEmpty() && !longitude1.isNullOrEmpty()) {
                                        parsedLocations.add("$latitude1,$longitude1")
                                    } else if (latitudes != null && longitudes != null) {
                                        for (i in 0 until latitudes.length()) {
                                            parsedLocations.add("${latitudes[i]},${longitudes[i]}")
                                        }
                                    }
                                    sendMessage(
                                        text,
                                        MessageType.AREA,
                                        false,
                                        imageUrl,
                                        audioUrls,
                                        isPos = true,
                                        locations = parsedLocations,
                                        name = name
                                    )

                                    headers1 = false
                                    viewModel.isInitialized = false
                                    isRequestCompleted = true
                                    return@runOnUiThread
                                }

                                // Two or more images produce an image-voice card. On the first
                                // event here, only a TEXT message holding str, still empty at that
                                // point, is added and the lock released; a later event in this
                                // branch builds the card.
                                if (images.length() >= 2) {
                                    if (isFirstMessage) {
                                        isFirstMessage = false
                                        // 隐藏加载状态
                                        chatAdapter.hideLoading()
                                        // 创建ChatMessage对象
                                        val messageEntity = ChatMessage(
                                            id = System.currentTimeMillis(),
                                            content = (str.toString()),
                                            isFromMe = false,
                                            type = MessageType.TEXT,
                                            images = emptyList(),
                                            voiceUrl = "",
                                            prompt = prompt,
                                            isPlay = false
                                        )

                                        // 在UI线程更新列表
                                        binding.rvChatList.post {
                                            messageList.add(messageEntity)
                                            // 在UI线程更新列表
                                            chatAdapter.notifyItemInserted(messageList.size - 1)
                                            // 滚动到最新消息
                                            binding.rvChatList.scrollToPosition(messageList.size - 1)
                                        }
                                        viewModel.isInitialized = false
                                        isRequestCompleted = true
                                        return@runOnUiThread
                                    }
                                    str.append(text_new)
                                    var textOne = text
                                    // A quoted span in “…” or 「…」 that does not contain 的 is kept
                                    // apart as shove, and the first such match wins. Example: the
                                    // text 前言“石头会说话” gives shove “石头会说话”, quotes included, and the
                                    // main text 前言.
                                    val regex = "“(.*?)”|「([^」]*)」"
                                    var shove = ""
                                    val matches = Regex(regex).findAll(textOne)
                                    for (match in matches) {
                                        if (!match.groupValues[0].contains("的")) {
                                            shove = match.groupValues[0]
                                            break
                                        }
                                    }

                                    // 清理文本并分割摘要
                                    val mainText = if (shove.isNotEmpty()) {
                                        textOne.substringBefore(shove) // 获取 shove 前的部分
                                    } else {
                                        // Without a quoted span, the main text becomes the part of
                                        // textOne before the first 。 in Chinese, or before the
                                        // first full stop in other languages. Text containing 您好
                                        // or Hello first loses its opening sentence. textOne
                                        // itself keeps the rest and is what the card shows.
                                        if ((SPUtil.get(
                                                "MainLanguage", "Chinese"
                                            ) as String) == "Chinese"
                                        ) {
                                            val firstCommaIndex = textOne.indexOf(',')
                                            var firstPeriodIndex = 0
                                            // 匹配全角和半角的问号
                                            val questionRegex = Regex("[?？]?")

                                            // 查找到第一个匹配项的索引
                                            val match: MatchResult? =
                                                questionRegex.find(textOne, firstCommaIndex)

                                            // 如果找到匹配项，则记录其起始索引
                                            if (match != null) {
                                                firstPeriodIndex = match.range.first
                                            }
                                            if (textOne.contains("您好")) {
                                                textOne = textOne.substringAfter("。")
                                                if (textOne.substringBefore("。").isEmpty()) {
                                                    textOne = textOne.substring(1)
                                                }
                                            } else {
                                                textOne = textOne.removePrefix("。")
                                            }

                                            // 查找文本中第一个逗号
                                            if (firstCommaIndex != -1) {
                                                // 查找第一个逗号之后的句号
                                                if (firstPeriodIndex != -1) {
                                                    if (textOne.substring(0, firstPeriodIndex)
                                                            .contains("。")
                                                    ) {
                                                        // 如果两个字符都存在，提取逗号到句号之间的文本
                                                        textOne =
                                                            textOne.substring(firstCommaIndex + 1, textOne.indexOf("。"))
                                                    }
                                                }
                                                textOne.substringBefore("。")
                                            } else {
                                                textOne.substringBefore("。")
                                            }
                                        } else {
                                            val firstCommaIndex = textOne.indexOf(',')
                                            var firstPeriodIndex = 0
                                            // 匹配全角和半角的问号
                                            val questionRegex = Regex("[?？]")

                                            // 查找到第一个匹配项的索引
                                            val match: MatchResult? =
                                                questionRegex.find(textOne, firstCommaIndex)

                                            // 如果找到匹配项，则记录其起始索引
                                            if (match != null) {
                                                firstPeriodIndex = match.range.first
                                            }
                                            if (textOne.contains("Hello")) {
                                                textOne = textOne.substringAfter(".")
                                                if (textOne.substringBefore(".").isEmpty()) {
                                                    textOne = textOne.substring(1)
                                                }
                                            } else {
                                                textOne = textOne.removePrefix(".")
                                            }

                                            // 查找文本中第一个逗号
                                            if (firstCommaIndex != -1) {
                                                // 查找第一个逗号之后的句号
                                                if (firstPeriodIndex != -1) {
                                                    if (textOne.substring(0, firstPeriodIndex)
                                                            .contains(".")
                                                    ) {
                                                        // 如果两个字符都存在，提取逗号到句号之间的文本
                                                        textOne =
                                                            textOne.substring(firstCommaIndex + 1, textOne.indexOf("."))
                                                    }
                                                }
                                                textOne.substringBefore(".")
                                            } else {
                                                textOne.substringBefore(".")
                                            }
                                        }
                                    }

                                    // 处理 parts: 根据语言移除关键词并过滤空字符串
                                    val keyword = if ((SPUtil.get(
                                            "MainLanguage", "Chinese"
                                        ) as String) == "Chinese"
                                    ) "景色" else "scenery"
                                    // The main text is split on the scenery word of the current
                                    // language into trimmed, non-empty parts, and image i is
                                    // tagged with part i, or with an empty tag when the parts run
                                    // out. Example: A 景色 B with three images gives the tags A, B
                                    // and an empty one.
                                    val parts =
                                        mainText.split(keyword).map { it.trim() }.filter { it.isNotEmpty() }

                                    val taggedImages = imageUrl.mapIndexed { index, url ->
                                        ImageTag(
                                            url = url, tags = parts.getOrNull(index) ?: ""
                                        )
                                    }

                                    // 更新音频URL和图片到ViewModel
                                    viewModel.updateImages(audioUrls, taggedImages)

                                    // The card shows textOne, followed by a space and shove when
                                    // shove is set. With more than two images it reuses the lxList
                                    // of the current last message; unLock follows ISVIP.
                                    sendMessage(
                                        if (shove.isNotEmpty()) "$textOne $shove" else textOne,
                                        MessageType.IMAGE_VOICE,
                                        false,
                                        imageUrl,
                                        audioUrls,
                                        lxList = if (images.length() > 2) messageList[messageList.size - 1].lxList else emptyList(),
                                        prompt = prompt,
                                        autoBf = true,
                                        isPos = true,
                                        unLock = unLock(),
                                        locations = locations
                                    )

                                    viewModel.isInitialized = false
                                    isRequestCompleted = true
                                    // VIP users hear the card at once: speech is cancelled, and
                                    // the audio URL, rewritten by playUrl for the current voice
                                    // and language, plays with ExoPlayerHelper.audioUrls passed as
                                    // the second argument.
                                    if (unLock()) {
                                        ttsHelper?.cancelTts()
                                        ExoPlayerHelper.play(
                                            playUrl(audioUrls.toString()), ExoPlayerHelper.audioUrls
                                        )
                                    }
                                    return@runOnUiThread
                                } else {
                                    // Fewer than two images: one TEXT message with the biz_params
                                    // text is added on the next frame, and the lock is released.
                                    isFirstMessage = false
                                    // 隐藏加载状态

                                    chatAdapter.hideLoading()

                                    // 创建ChatMessage对象
                                    val messageEntity = ChatMessage(
                                        id = System.currentTimeMillis(),
                                        content = text,
                                        isFromMe = false,
                                        type = MessageType.TEXT,
                                        images = emptyList(),
                                        voiceUrl = "",
                                        prompt = prompt,
                                        isPlay = false
                                    )

                                    // 立即添加消息到列表
                                    binding.rvChatList.post {
                                        messageList.add(messageEntity)
                                        chatAdapter.notifyItemInserted(messageList.size - 1)
                                        binding.rvChatList.scrollToPosition(messageList.size - 1)
                                    }
                                    viewModel.isInitialized = false
                                    isRequestCompleted = true
                                    return@runOnUiThread
                                }
                            }

                            // Reached only once headers1 is false.
                            str.append(text_new)

                            if (isFirstMessage) {
                                isFirstMessage = false
                                // 隐藏加载状态

                                chatAdapter.hideLoading()

                                // 提取 text 字段部分
                                val textStartIndex = data.indexOf("\"text\":\"") + 8
                                val textEndIndex = data.indexOf("\"", textStartIndex)
                                val textString =
                                    if (textStartIndex >= 8 && textEndIndex != -1) {
                                        data.substring(textStartIndex, textEndIndex)
                                    } else {
                                        ""
                                    }

                                // 创建 ChatMessage 对象
                                val messageEntity = ChatMessage(
                                    id = System.currentTimeMillis(),
                                    content = textString, // 使用文本内容作为 content
                                    isFromMe = false,
                                    type = MessageType.TEXT,
                                    images = emptyList(),
                                    voiceUrl = "",
                                    prompt = prompt,
                                    isPlay = false
                                )

                                // 在 UI 线程更新列表
                                binding.rvChatList.post {
                                    messageList.add(messageEntity)
                                    // 在 UI 线程更新列表
                                    chatAdapter.notifyItemInserted(messageList.size - 1)
                                    // 滚动到最新消息
                                    binding.rvChatList.scrollToPosition(messageList.size - 1)
                                }
                                viewModel.isInitialized = false
                                isRequestCompleted = true
                                return@runOnUiThread
                            } else if (str.isNotEmpty() && !isFirstMessage) {
                                // Later events rewrite the last list item with the full
                                // accumulated text, posted so the first event's add comes first.
                                binding.rvChatList.post { updateItem(str.toString(), messageList.size - 1) }
                            }

                        } catch (e: JSONException) {
                            LogUtil.e("解析JSON数据异常: ${e.message}")
                        }
                    }

                }

                // When the stream closes normally, one more TEXT message holding everything
                // gathered in str is added and the lock is released.
                override fun onClosed(eventSource: EventSource) {
                    kv.runOnUiThread {
                        chatAdapter.hideLoading()

                        // 创建ChatMessage对象
                        val messageEntity = ChatMessage(
                            id = System.currentTimeMillis(),
                            content = str.toString(),
                            isFromMe = false,
                            type = MessageType.TEXT,
                            images = emptyList(),
                            voiceUrl = "",
                            prompt = prompt,
                            isPlay = false
                        )

                        // 立即添加消息到列表
                        binding.rvChatList.post {
                            messageList.add(messageEntity)
                            chatAdapter.notifyItemInserted(messageList.size - 1)
                            binding.rvChatList.scrollToPosition(messageList.size - 1)
                        }

                        // 结束后重置状态，允许再次请求
                        viewModel.isInitialized = false
                        isRequestCompleted = true
                        LogUtil.e("SSE连接已关闭")
                    }
                }

                // A failure adds no message. A toast appears only when the device has no network,
                // and the lock is released so the user can send again.
                override fun onFailure(
                    eventSource: EventSource, t: Throwable?, response: Response?
                ) {
                    kv.runOnUiThread {
                        // 隐藏加载状态
                        chatAdapter.hideLoading()

                        if (!NetWorkUtils.isNetworkConnected(
                                requireContext()
                            )
                        ) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.network_unavailable),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // 确保失败后重置状态，允许再次请求
                        viewModel.isInitialized = false
                        isRequestCompleted = true
                    }
                }
            }

            // 创建EventSource
            eventSource = EventSources.createFactory(okHttpClient)
                .newEventSource(
                    request, SseEventListener(
                        Ref.BooleanRef(), this, str, Ref.BooleanRef(),
                        Ref.BooleanRef().apply { element = true }, Ref.BooleanRef().apply { element = true }, prompt
                    )
                )
            kv.runOnUiThread { }
        } catch (e: Exception) {
            // Reached when building the body or the request throws; only the loading row is
            // removed, and a toast is shown when offline.
            LogUtil.e("创建SSE请求异常: ${e.message}")
            kv.runOnUiThread {
                // 隐藏加载状态
                chatAdapter.hideLoading()
                if (!NetWorkUtils.isNetworkConnected(
                        requireContext()
                    )
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.network_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Builds {input:{prompt, biz_params:{name, language, location}, session_id},
     * parameters:{flow_stream_mode: message_format}}; session_id is sent even when it is empty.
     */
    @Throws(JSONException::class)
    private fun createRequestBody(prompt: String): RequestBody {
        LogUtil.e("promptddddd: ${viewModel.sessionId}")
        val jsonBody = JSONObject().apply {
            val innerJson = JSONObject().apply {
                put("prompt", prompt)
                put("biz_params", JSONObject().apply {
                    // One of two fixed role names, chosen by the stored gender.
                    put(
                        "name", if (SPUtil.get("gender", "男") == "男") "阿黑哥"
                        else "阿诗玛"
                    )
                    put("language", SPUtil.get("MainLanguageName", "中文"))
                    // Longitude comes first; with no App singleton, both halves read null in the
                    // string.
                    put("location", "${App.singleton?.mCurrentLon},${App.singleton?.mCurrentLat}")
                })
                put("session_id", viewModel.sessionId)
            }
            put("input", innerJson)
            put("parameters", JSONObject().apply {
                put("flow_stream_mode", "message_format")
            })
        }

        LogUtil.e("请求体JSON:\n${jsonBody.toString()}")

        return jsonBody.toString().toRequestBody("application/json".toMediaType())
    }

    /**
     * Cancels the current stream, if there is one, and removes the loading row when the adapter
     * exists.
     */
    private fun stopSSEStream() {
        eventSource?.cancel()
        LogUtil.e("SSE请求已取消")
        kv.runOnUiThread {
            if (::chatAdapter.isInitialized) {
                chatAdapter.hideLoading()
            }
        }
    }

    /**
     * Replaces the item at position with a copy carrying newContent, type and images. With the
     * defaults it becomes a TEXT item with no images, so callers passing only text reset those as
     * well. Out-of-range positions are ignored. The notify is posted, with a payload pair of
     * PAYLOAD_UPDATE_TEXT and a string.
     */
    fun updateItem(
        newContent: String, position: Int,
        type: MessageType = MessageType.TEXT,
        imageUrl: List<String>? = emptyList()
    ) {
        if (position < 0 || position >= messageList.size) return // 防越界保护

        val oldMessage = messageList[position]
        val updatedMessage = oldMessage.copy(
            content = newContent,
            prompt = oldMessage.prompt,
            isFromMe = oldMessage.isFromMe,
            type = type,
            images = imageUrl
        )
        messageList[position] = updatedMessage

        // 局部刷新文本内容
        binding.rvChatList.post {
            chatAdapter.notifyItemChanged(position, PAYLOAD_UPDATE_TEXT to "传值过去可自定义")
            binding.rvChatList.scrollToPosition(messageList.size - 1)
        }
    }

    /**
     * Installs the recognition listener on the recognizer held by App; only the final result is
     * used.
     */
    fun initSpToTts() {
        App.speechRecognizer?.apply {
            recognitionListener = object : SpeechRecognizerUtil.RecognitionListener {
                override fun onStarted() {
                    LogUtil.e("我是语音识别：开始了")
                }

                // A result from a gesture cancelled by sliding up is dropped once. Otherwise
                // payload.result is read from the JSON; non-empty text switches to typing mode,
                // fills the field and sets isFrom, so sending switches back. setEditState toggles,
                // so this expects voice mode to be showing.
                override fun onResult(result: String) {
                    if (exitLy) {
                        exitLy = false
                        return
                    }
                    val json = JSONObject(result)
                    val payload = json.getJSONObject("payload")
                    val resultText = payload.getString("result")
                    LogUtil.e("我是语音识别：最终结果$result")
                    // Skipped when the fragment is no longer attached to an activity.
                    activity?.runOnUiThread {
                        if (resultText.isNotEmpty()) {
                            setEditState()
                            isFrom = true
                            binding.tvSetRoleLtInput.setText(resultText.toString().trim())
                        }
                    }

                }

                override fun onPartialResult(partialResult: String) {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    LogUtil.e("我是语音识别：错误$errorCode $errorMsg")
                }

                override fun onVadStart() {
                }

                override fun onVadEnd() {
                }

                override fun onAudioStarted() {
                }

                override fun onAudioStopped() {
                }

                override fun onAudioPaused() {
                }

                override fun onAudioVolumeChanged(volume: Float) {
                }

                override fun onAudioSaved(filePath: String) {
                }
            }
        }
    }

    /**
     * Creates the streaming text-to-speech helper with TtsEventListenerImpl and gives it the app
     * key and access token stored in SPUtil plus a fixed gateway; any earlier helper is replaced.
     */
    fun initInputSpeed() {
        ttsHelper = StreamInputTtsHelper(requireContext(), TtsEventListenerImpl())
        LogUtil.e("TTS事件语音回调" + SPUtil.get("languageAliNlsAppkey", ""))
        ttsHelper?.setCredentials(
            SPUtil.get("languageAliNlsAppkey", ""), SPUtil.get("accessToken", ""),"","","","wss://nls-gateway-cn-beijing.aliyuncs.com/ws/v1"
        )
    }

    /**
     * Loads one scenic point by id. On success, the point's audio list goes to ExoPlayerHelper and
     * a card is shown whose first URL is rewritten by playUrl; an empty list gives an empty URL.
     * Errors and empty results are ignored.
     */
    fun requestScenicPoint(id: String, prompt: String = "") {
        launchCollect(
            { }, { model.requestScenicPoint(id) }, {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, data ->
                    data?.let {
                        ExoPlayerHelper.audioUrls = it.audioUrls
                        showPointInfo(playUrl(it.audioUrls.getOrNull(0) ?: ""), it, prompt)
                    }
                }
                onNetFail = { _, _ -> }
                onEmpty = { }
            })
    }

    /**
     * On success, the route list is appended as a non-user TEXT_CLICK message carrying lxList and the
     * current VIP state.
     */
    fun requestRouteList(list: MutableList<String> = mutableListOf()) {
        // Route lists need a login; without a LogToken, the login screen opens instead.
        if (!Tools.isNotEmptyString(SPUtil.get("LogToken", ""))) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }

        launchCollect(
            { }, { model.requestRouteList(list) }, {
                onNetErr = { }
                onComp = { }
                onSucess = { _, _, data ->
                    data?.let { sendMessage("", MessageType.TEXT_CLICK, false, lxList = it, unLock = unLock()) }
                }
                onNetFail = { _, _ -> }
                onEmpty = { }
            })
    }

    /**
     * Until this succeeds, the recognizer, ttsHelper and the speech listener are not set up. A
     * network error or failure shows tvError for a retry.
     */
    private fun requestAccessToken() {
        launchCollect(
            { }, { model.requestAccessToken() }, {
                onNetErr = { binding.tvError.visibility = View.VISIBLE }
                onComp = { }
                // AccessTokenReadyHandler receives this fragment to finish the setup.
                onSucess = AccessTokenReadyHandler(this@AiDialogFragment)
                onNetFail = { _, _ -> binding.tvError.visibility = View.VISIBLE }
            }
        )
    }

    /**
     * Sent with an empty parameter map. A network error shows tvError, whose retry reruns
     * initViews and, with it, this request.
     */
    private fun requestSelectTtsVoice() {
        // 请求参数
        val params = mutableMapOf<String, String>()
        launchCollect(
            { }, { modelMyInfo.requestSelectTtsVoice(params) }, {
                onNetErr = { binding.tvError.visibility = View.VISIBLE }
                onComp = { }
                // A null result leaves dataNew empty. Any role-picker action that indexes dataNew
                // then throws.
                onSucess = RequestSelectTtsVoiceResultHandler(this@AiDialogFragment)
                onNetFail = { _, _ -> }
            })
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the role picker's
     * lookups.
     */
    fun getDataNew(): MutableList<VoiceEntity> {
        return dataNew
    }

    /**
     * Replaces the list object; setRolePos is not checked against the new size.
     */
    fun setDataNew(dataNew: MutableList<VoiceEntity>) {
        this.dataNew = dataNew

    }

    /**
     * Read from ISVIP on every call, so a change to ISVIP takes effect on the next call.
     */
    fun unLock(): Boolean {
        return SPUtil.get("ISVIP", false)
    }

    /**
     * Updates only the in-memory list; restoreData applies ISVIP to the saved copy again when the
     * view is rebuilt. Before the adapter exists, only the flags change.
     */
    fun isVipShow(isVip: Boolean) {
        messageList.forEach {
            it.unLock = isVip
        }
        // 检查 chatAdapter 是否初始化
        if (::chatAdapter.isInitialized) {
            // 更新 RecyclerView 以显示新的 unLock 状态
            LogUtil.e("isVipShow: $isVip")
            chatAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new prompt on each call. OK opens AiServiceCodeActivity through startForResult and
     * closes the prompt; Cancel only closes it.
     */
    fun showDialogUnLock() {
        unLockDialog = UnLockDialog(requireContext(), R.style.MyDialogUnLock)
        unLockDialog.setOnBtnClickListener(object : UnLockDialog.OnBtnClickListener {
            override fun onCancelClick() {
                unLockDialog.dismiss()
            }

            override fun onOkClick() {
                startForResult.launch(
                    Intent(
                        requireContext(), AiServiceCodeActivity::class.java
                    )
                )
                unLockDialog.dismiss()
            }
        })
        unLockDialog.setCanceledOnTouchOutside(false) // 设置点击外部区域不消失
        unLockDialog.setCancelable(false) // 设置按返回键不消失
        unLockDialog.show()
    }

    /**
     * All play flags are cleared before the new item is added, so only the new message can show as
     * playing. prompt is the question the card answers, which its refresh asks again.
     */
    fun showPointInfo(uri: String, data: MainJdEntity, prompt: String = "") {
        messageList.forEach {
            it.isPlay = false
        }
        chatAdapter.notifyDataSetChanged()

        // The card stores the first raw audio URL as voiceUrl, which also makes it posBf; uri must
        // already be the playable URL.
        sendMessage(
            type = MessageType.IMAGE_VOICE,
            content = data.introduction ?: "",
            images = data.imageUrls ?: emptyList(),
            voiceUrl = data.audioUrls.getOrNull(0) ?: "",
            isFromMe = false,
            prompt = prompt,
            isPlay = unLock(),
            autoBf = true,
            unLock = unLock()
        )

        // Playback starts only for VIP users, matching isPlay on the new card.
        if (unLock()) {
            ttsHelper?.cancelTts()
            ExoPlayerHelper.play(uri, ExoPlayerHelper.audioUrls)
        }
    }

    /**
     * Both location permissions are required, and a partial grant does nothing. On the very first
     * grant it only sets NMNEW, starts location in MainActivity and returns, so the user taps
     * again to navigate. Later taps open RouteYdActivity with the name, or a fallback title, and
     * the coordinates from splitStr.
     */
    fun goLocation(location: String, name: String) {
        (XXPermissions.with(requireContext()).permission(PermissionLists.getAccessCoarseLocationPermission()).permission(PermissionLists.getAccessFineLocationPermission()).interceptor(
            PermissionInterceptor()
        ).description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<IPermission>, allGranted: Boolean) {
                    if (!allGranted) return

                    //app第一次打开获取不到地址
                    if (!(SPUtil.get("NMNEW", false))) {
                        SPUtil.put("NMNEW", true)
                        if (activity is MainActivity) {
                            (activity as MainActivity).initLocationStart()
                        }
                        return
                    }

                    val intent = Intent(
                        requireContext(), RouteYdActivity::class.java
                    )
                    intent.putExtra("name", name.ifEmpty { getString(R.string.ai_destination) })
                    intent.putExtra("type", "景点")
                    intent.putExtra("lat", splitStr(location).latitude)
                    intent.putExtra("lng", splitStr(location).longitude)
                    startActivity(intent)
                }
            }))
    }

    /**
     * Parses a comma-separated pair, reading the first part as longitude and the second as
     * latitude: "102.7,25.0" gives LatLng(25.0, 102.7). Null or empty input gives (0, 0). A
     * missing comma throws IndexOutOfBoundsException, and non-numeric text throws
     * NumberFormatException.
     */
    fun splitStr(str: String?): LatLng {
        if (str.isNullOrEmpty()) {
            return LatLng(0.0, 0.0)
        }

        val parts = str.split(",")
        val longitude = parts[0].toDouble()
        val latitude = parts[1].toDouble()

        return LatLng(latitude, longitude)
    }

    /**
     * Points an audio URL at the clip for the current voice and language: everything before
     * _audioUrls is kept, and _audioUrls_, TimbreType, _, MainLanguage and .WAV are appended.
     * Example: a/b_audioUrls_x.mp3 with TimbreType v2 and English gives
     * a/b_audioUrls_v2_English.WAV. URLs without the marker come back unchanged.
     */
    fun playUrl(uri: String): String {
        if (uri.contains("_audioUrls")) {
            val voiceUrl =
                uri.substringBefore("_audioUrls") + "_audioUrls_" + SPUtil.get(
                    "TimbreType", ""
                ) + "_" + SPUtil.get("MainLanguage", "Chinese") + ".WAV"
            return voiceUrl
        }
        return uri
    }

    /**
     * Back is handled on key up only. Because shouldInterceptBack returns true, every back release
     * is consumed. After ivBack, it just returns to the chat; otherwise onCustomBackPressed may
     * confirm a role and then closes the dialog. Outside taps still cancel the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            setOnKeyListener { _, keyCode, event ->
                var isHandled = false
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (shouldInterceptBack()) {
                        // 执行自定义返回逻辑
                        if (isClickBack) {
                            binding.rltAiChat.visibility = View.VISIBLE
                            binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.GONE
                            isClickBack = false
                            return@setOnKeyListener true
                        }
                        onCustomBackPressed()
                        isHandled = true
                    }
                }
                isHandled // true则拦截，不执行系统逻辑；false则继续执行系统逻辑
            }
        }
    }


    // 自定义返回逻辑实现
    private fun onCustomBackPressed() {
        // If no role has been confirmed yet, back confirms the page on screen, with the same steps
        // as tvSetRole but without stopping the preview or sending a welcome prompt. In every case
        // the stream, speech and dialog are then closed.
        if ((SPUtil.get(
                "SetYesOrNo", 0
            ) as Int) == 0
        ) {
            viewModel.isInitialized = false
            viewModel.messageList.clear()
            messageList.clear()
            chatAdapter.notifyDataSetChanged()
            posBf = 0

            SPUtil.put("SetRole", setRolePos)
            SPUtil.put("SetYesOrNo", 1)
            viewModel.sessionId = ""
            Glide.with(this).asGif()
                .load(getRoleDrawableResId(setRolePos)).into(binding.ivChatRole)

            binding.rltAiChat.visibility = View.VISIBLE
            binding.root.findViewById<View>(R.id.llSetRole)?.visibility = View.GONE

            SPUtil.put("TimbreType", dataNew[setRolePos].voiceParam)
            LogUtil.e("播放角色语音2" + SPUtil.get("TimbreType", ""))
            selectedVoice = SPUtil.get("TimbreType", "")
            viewModel.triggerUpdateDragGif(true)
        }

        stopSSEStream()
        ttsHelper?.cancelTts()
        hideDialog()
    }

    // 判断是否拦截返回操作的条件
    private fun shouldInterceptBack(): Boolean {
        // Constant true; the key listener consumes every back release because of it.
        return true
    }
}
