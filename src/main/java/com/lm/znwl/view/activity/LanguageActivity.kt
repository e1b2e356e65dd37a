/*
 * Shows a one-screen language picker: initView builds a fixed table of fourteen languages, fills
 * the list adapter from it, and marks the current choice through localeLanguage. Tapping a row
 * marks that row and calls setLanguage, which resets the shared conversation state and saves the
 * choice in SPUtil. It then switches the app locale through MultiLanguages, to simplified Chinese
 * for row "0" and to English for every other row. When isChange is true it restarts MainActivity
 * in a fresh task. Row ids are positions in arrayName, and setLanguage relies on that to index the
 * table.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.lm.znwl.App
import com.lm.znwl.commons.ai.SpeechRecognizerUtil
import com.lm.znwl.databinding.ActivityLanguageSetBinding
import com.lm.znwl.entity.LanEntity
import com.lm.znwl.view.MainActivity
import com.lm.znwl.view.adapter.LanguageListAdapter
import com.lm.znwl.viewmodel.SharedViewModel

class LanguageActivity: BaseVBActivity(){

    private val bindingDelegate: Lazy<ActivityLanguageSetBinding> = lazy {
        // Calls the generated static inflate(LayoutInflater) by reflection, so null is passed as
        // the receiver; the cast fixes the binding type.
        val binding = ActivityLanguageSetBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )(null, this.layoutInflater) as ActivityLanguageSetBinding
        // The status bar setup and setContentView run only on the first access to binding, not at
        // construction, so the layout is attached whenever binding is first read.
        setStatusBar()
        setContentView(binding.root)
        binding
    }
    private val binding by bindingDelegate

    /**
     * Taken from the App instance rather than created here, so messageList and isInitialized are
     * the same objects other screens read.
     */
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    var adapter: LanguageListAdapter?=null
    var name:String =""
    /**
     * Assigned in initView; setLanguage indexes it by row position, so it must be filled before
     * any row can be tapped.
     */
    lateinit var arrayName:List<LanEntity>

    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(binding.llTitleSec)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Index order matters: each entry's first field equals its position, and MainLanguageSel
        // stores that position.
        arrayName= mutableListOf(
            LanEntity("0",0,"中文","zh","Chinese","欢迎语"),
            LanEntity("1",0,"English","en","English","Welcome Message"),
            LanEntity("2",0,"日語","ja","Japanese","歓迎の言葉"),
            LanEntity("3",0,"Bahasa Indonesia","id","Indonesian","Kata Sambutan"),
            LanEntity("4",0,"Bahasa Melayu","ms","Malay","Kata-kata Ucapan"),
            LanEntity("5",0,"Filipino","fil","Filipino","Panalitang Pagbati"),
            LanEntity("6",0,"Tiếng Việt","vi","Vietnamese","Lời chào mừng"),
            LanEntity("7",0,"한국어","ko","Korean","환영 인사"),
            LanEntity("8",0,"Русский","ru","Russian","Приветственная речь"),
            LanEntity("9",0,"Español","es","Spanish","Mensaje de Bienvenida"),//欢迎消息
            LanEntity("10",0,"Italiano","it","Italian","Messaggio di Benvenuto"),//欢迎消息
            LanEntity("11",0,"Français","fr","French","Message de Bienvenue"),//欢迎消息
            LanEntity("12",0,"Deutsch","de","German","Willkommensnachricht"),//欢迎消息
            LanEntity("13",0,"ไทย","th","Thai","คำต้อนรับ"),//欢迎消息

            )
        binding.imgBack.setOnClickListener { finish() }


        adapter = LanguageListAdapter(this)
        // The lambda's own adapter property shadows the activity field, so the activity's adapter
        // is named explicitly.
        binding.rvList?.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity.context)
            adapter = this@LanguageActivity.adapter
        }

        // Rebuilds the rows with ids taken from the loop index and passes only five values,
        // leaving out the sixth, the welcome text. An id therefore always parses back to a valid
        // arrayName index, e.g. "13" maps to Thai.
        val listDatas = ArrayList<LanEntity>()
        for(i in 0 until arrayName.size){
            listDatas.add(LanEntity(i.toString(),0,arrayName[i].name,arrayName[i].code,arrayName[i].keyEvent))
        }
        this.adapter?.datas=listDatas


        // Runs after datas is set, because it marks rows by walking adapter.datas.
        localeLanguage()

        this.adapter?.setOnClickListener(object : LanguageListAdapter.ViewOnClickListener{
            override fun onPlayClick(id: String) {
                // Marks exactly one row: the tapped id gets isDefault 1 and every other row gets
                // 0, so the list shows a single selection.
                adapter?.datas?.forEach{
                    if(id == it.id)
                        it.isDefault=1
                    else
                        it.isDefault=0
                    adapter?.notifyDataSetChanged()
                }
                // The id string doubles as the index into arrayName, e.g. "5" becomes 5, which is
                // Filipino.
                setLanguage(id,id.toInt())
            }
        })
    }
    /**
     * Resets shared state and saves the choice before touching the locale, so those writes happen
     * even when no restart follows.
     */
    private fun setLanguage(id: String, pos:Int){
        // Clears the shared view-model state, resets the two role and choice flags to 0, and
        // discards the speech recognizer instance so that none of them carry over into the new
        // language.
        viewModel.isInitialized=false
        SPUtil.put("SetYesOrNo",0)
        SPUtil.put("SetRole",0)
        viewModel.messageList.clear()
        SpeechRecognizerUtil.destroyInstance()

        // localeLanguage reads these values back: the position is used to re-select the row when
        // the app locale is English.
        SPUtil.put("MainLanguageSel",pos)
        // A null name or English label is stored as an empty string rather than skipped.
        SPUtil.put("MainLanguageName",arrayName[pos].name?:"")
        SPUtil.put("MainLanguageEn",arrayName[pos].en?:"")

        var isChange:Boolean = false
        // Only row "0" uses the Chinese locale; every other case stores its own language name in
        // MainLanguage but sets the app locale to English.
        when (id) {
            //中文
            "0" -> {
                // isChange is whatever MultiLanguages.setAppLanguage returns for the Chinese
                // locale.
                isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getSimplifiedChineseLocale())
                SPUtil.put("MainLanguage","Chinese")
            }
            //英文
            "1" -> {
                SPUtil.put("MainLanguage","English")
                // If the app is already in English, setAppLanguage is not called and isChange is
                // forced true. Moving from Japanese to Korean therefore still saves the new name
                // and restarts, even though the locale itself stays English.
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //日语
            "2" -> {
                SPUtil.put("MainLanguage","Japanese")
                // The same English-locale check repeats for each language below, with only the
                // stored MainLanguage value differing.
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //Bahasa Indonesia
            "3" -> {
                SPUtil.put("MainLanguage","Indonesian")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //Bahasa Melayu
            "4" -> {
                SPUtil.put("MainLanguage","Malay")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //Filipino
            "5" -> {
                SPUtil.put("MainLanguage","Filipino")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            "6" -> {
                SPUtil.put("MainLanguage","Vietnamese")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //韩文
            "7" -> {
                SPUtil.put("MainLanguage","Korean")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //俄文
            "8" -> {
                SPUtil.put("MainLanguage","Russian")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            //西班牙文
            "9" -> {
                SPUtil.put("MainLanguage","Spanish")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            "10" -> {
                SPUtil.put("MainLanguage","Italian")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            "11" -> {
                SPUtil.put("MainLanguage","French")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            "12" -> {
                SPUtil.put("MainLanguage","German")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
            "13" -> {
                SPUtil.put("MainLanguage","Thai")
                if (LocaleContract.getEnglishLocale() == MultiLanguages.getAppLanguage(this)) {
                    isChange=true
                } else {
                    isChange = MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
                }
            }
        }
        // A false result skips the restart, and the activity stays open with the new SPUtil values
        // already saved.
        if (isChange) {
            //重启 App
            val intent = Intent(this@LanguageActivity, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops the whole existing back stack, so
            // MainActivity and every screen after it are rebuilt under the new locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // Sets a fade for this switch; finish then closes the picker.
            overridePendingTransition(com.lm.znwl.R.anim.activity_alpha_in, com.lm.znwl.R.anim.activity_alpha_out)
            finish()
        }
    }
    /**
     * Chooses which row to mark when the screen opens, working from the current app locale instead
     * of the list itself.
     */
    private fun localeLanguage(){
        val preLanguage = MultiLanguages.getAppLanguage(this)
        // In the English locale the saved position picks the row, e.g. a saved 9 marks "9"
        // (Spanish). Any other locale marks "0", whatever position was saved.
        if (LocaleContract.getEnglishLocale() == preLanguage) {
            // With no saved value this falls back to 1, so row "1" (English) is selected.
            val num:String = (SPUtil.get("MainLanguageSel",1) as Int).toString()
            adapter?.datas?.forEach{
                if(num == it.id)
                    it.isDefault=1
                else
                    it.isDefault=0
                // Called on every pass of the loop, so the list is redrawn once per row.
                adapter?.notifyDataSetChanged()
            }
        } else {
            adapter?.datas?.forEach{
                if("0" == it.id)
                    it.isDefault=1
                else
                    it.isDefault=0
                adapter?.notifyDataSetChanged()
            }
        }
    }

}
