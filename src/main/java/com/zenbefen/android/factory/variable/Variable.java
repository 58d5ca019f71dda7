/*
 * Holds app-wide state as public static fields: configuration keys, screen metrics, the signed-in
 * user, location, ad settings, feature switches and module lists. Apart from MARKET_ID and INDEX
 * every field is non-final and unsynchronized, so any code can overwrite it and readers see
 * whatever was last assigned; most strings default to empty, a few to null. initDefaultModule, the
 * only method, reads mCusAppList, returns an ordered module list and rewrites MODULE_FIXED, so the
 * fixed count matches the modules only after it has run.
 */
package com.zenbefen.android.factory.variable;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.CustomAdBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.bean.YoudaoAdBean;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Variable {

	/**
	 * 应用基础配置
	 */
	public static int MAIN_COLOR = 0;
	public static String DEVICE_TOKEN = "";
	public static String DATABASE_NAME = "";
	public static int DATABASE_VERSION = 1;
	public static int SDK_VERSION = 0;
	/**
	 * Starts true, so debug behaviour is on until something assigns false.
	 */
	public static boolean IS_DEBUG = true;
	public static boolean IS_MXU_DEBUG = false;
	public static boolean IS_APK_CONFIG = true;
	public static boolean CRASH_2_FILE = true;
	public static boolean CLEAR_CACHE = false;
	public static boolean CLEAR_DB = false;
	public static String RELEASE_CONFIGURE_URL = "";
	public static String DEFAULT_LOG_TAG = "appplant";
	public static String APP_NAME = "";
	/**
	 * Both version names default to 0.0.0, and APP_VERSION_CODE to 0, until real values are
	 * assigned.
	 */
	public static String APP_VERSION_NAME = "0.0.0";
	public static String APP_CONFIG_VERSION_NAME = "0.0.0";
	public static String APP_PROPERT = "";
	public static String APP_USER_AGENT = "";
	public static String APP_NAME_EN = "";
	public static String CUSTOMER_ID = "";
	public static String CHILD_CUSTOMER_ID = "";

	/**
	 * 有赞 相关参数配置
	 */
	public static String YOUZAN_USER_AGENT = "";
	public static String YOUZAN_APPID = "";
	public static String YOUZAN_APPSECRET = "";
	public static String YOUZAN_ACCESS_TOKEN = "";
	public static String YOUZAN_COOKIE_VALUE = "";
	public static String YOUZAN_OPEN_USER_ID = "";
	public static String YOUZAN_COOKIE_KEY = "";

	public static String MAGENT_SPOT_TAG = "";
	public static String MAGENT_RECOMMENT_ID = "";
	public static String APP_VERSION_CODE = "0";

	/*
	 * 崩溃打印的日志相关目录
	 */
	public static String FILE_PATH = "";
	public static String LOG_PATH = "";// 获取日志的全路径
	public static String LOG_PATH_DEBUG = "";// 获取调度日志的全路径
	/**
	 * 0xe5 is 229 of 255, roughly 90 percent opaque when used as an alpha.
	 */
	public static int ACTIONBAR_ALPHA = 0xe5;
	public static String PACKAGE_NAME = "";

	/**
	 * 动态包名相关配置
	 * <p>
	 * 总包名：com.zenbefen.android.factory.
	 * 
	 * @see package com.zenbefen.android.factory.bean
	 * @see package com.zenbefen.android.factory.comp
	 * @see package com.zenbefen.android.factory.player
	 */
	public static String GENERAL_PACKAGE_NAME = "com.zenbefen.android.factory.";
	/**
	 * These three are built once, when the class initializes, from the value GENERAL_PACKAGE_NAME
	 * has at that moment; assigning a new GENERAL_PACKAGE_NAME later leaves them with the old
	 * prefix. Each ends with a dot so a simple class name can be appended directly.
	 */
	public static String BEAN_PACKAGE_NAME = GENERAL_PACKAGE_NAME + "bean.";
	public static String COMP_PACKAGE_NAME = GENERAL_PACKAGE_NAME + "comp.";
	public static String PLAYER_PACKAGE_NAME = GENERAL_PACKAGE_NAME + "player.";

	/**
	 * 当前主题：
	 * 
	 * <p>
	 * MainType = 1 底部导航样式
	 * 
	 * <p>
	 * MainType = 2 导航侧滑样式
	 * 
	 */
	public static int MAIN_TYPE = 1;

	public static int OPEN_TIME = 0;

	/**
	 * DESITY：当前手机的实际像素值
	 */
	public static float DESITY = 1.0f;

	/**
	 * WIDTH ：当前手机的实际宽度
	 * 
	 * HEIGHT 当前手机的实际高度
	 * 
	 * BARHEIGHT 获取手机状态栏的高度
	 * 
	 * VIRTUAL_HEIGHT 获取手机底部虚拟按键的高度
	 */
	public static int WIDTH = 0;
	/**
	 * Like WIDTH, these stay 0 until measured, so an integer division by one of them before
	 * assignment throws ArithmeticException.
	 */
	public static int HEIGHT = 0;
	public static int BARHEIGHT = 0;
	public static int VIRTUAL_HEIGHT = 0;

	/**
	 * 用户的名字username
	 */
	public static String user_name;

	/**
	 * Unlike most string fields here, user_name and pwd have no initializer and start as null
	 * rather than empty.
	 */
	public static String pwd;

	public static String SETTING_USER_NAME = "";
	public static String REGIST_PASSWORD = "";

	/**
	 * 用户登录成功时返回的token
	 */
	public static String SETTING_USER_TOKEN = "";

	/**
	 * 用户登录成功时返回的type
	 */
	public static String SETTING_USER_TYPE = "";

	/**
	 * 用户登录成功时返回的user_id
	 */
	public static String SETTING_USER_ID = "";

	/**
	 * 用户登录成功时返回的头像
	 */
	public static String SETTING_USER_AVATAR = "";

	/**
	 * 用户登录成功时返回的手机号
	 */
	public static String SETTING_USER_MOBILE = "";

	/**
	 * 用户登录成功时返回的邮箱
	 */
	public static String SETTING_USER_EMAIL = "";
	public static String SETTING_AUTH_ID = "";

	/**
	 * 是否是第一次安装程序
	 */
	public static boolean IS_FIRST_INSTAL = false;

	/**
	 * 用户实名认证姓名
	 */
	public static String USER_REAL_NAME = "";

	/**
	 * 用户实名认证身份证号
	 */
	public static String USER_IDENTIFICATION = "";

	/**
	 * 实名认证ISVERIFY
	 */
	public static String IDENTITY_VERIFICATION_ISVERIFY = "";

	/**
	 * 是否有邀请码 未注册：0 已注册：1
	 */
	public static boolean HAS_INVITATIONCODE = false;

	/*
	 * 统计点击的客户生成的id，GID独有的
	 */
	public static String GID = "";

	public static String SOCKETSTATISTICURL = "";
	public static String CLOUDSTATISTICURL = "";

	/**
	 * 文字设置字体字号 默认中号 1
	 */
	public static int CONTENT_TEXT_SIZE_LEVEL = 1;

	/**
	 * 切换城市，LAT和LNG有值，或者LOCATION_CITY_NAME有值 CITY_NAME没值 ，则显示默认列表数据库没有数据
	 */

	public static String CITY_NAME = "";

	public static String LOCATION_COUNTRY = "";
	public static String LOCATION_PROVINCE_NAME = "";
	public static String LOCATION_CITY_NAME = "";
	public static String LOCATION_DISTRICT_NAME = "";
	public static String LOCATION_STREET = "";
	public static String LOCATION_SHORT_ADDRESS = "";

	public static String LOCATION_ADDRESS = "";
	/**
	 * LAT and LNG are strings that start empty, so arithmetic on them needs parsing first and must
	 * handle the empty default.
	 */
	public static String LAT = "";
	public static String LNG = "";

	/**
	 * 联动listView默认一页加载20条数据
	 */
	public static int DEFAULT_COUNT = 20;

	/**
	 * ADimg 广告图片载入地址 adforce 可否跳过 AdTime 停留时间
	 */
	public static boolean IS_FIRST_OPEN = true;
	/**
	 * adforce and adtime are strings too and start empty, so each must be parsed before it is used
	 * as a flag or a duration.
	 */
	public static String adimg = "";
	public static String adforce = "";
	public static String adtime = "";
	public static String is_over = "";
	public static String forceShowAdImage = "";
	/**
	 * adBean stays null until an ad bean is assigned.
	 */
	public static CustomAdBean adBean = null;
	public static String AD_NAME = "ad.png";
	public static String PULL_DOWN_AD = "";

	/**
	 * 启动界面广告显示时长
	 */
	public static int startAdIntervalTime;

	/**
	 * 未阅读标题，闭包请求到数据填充
	 */
	public static boolean HAS_REFRESH_AD = false;

	/**
	 * 是否接受推送消息，默认接受
	 */
	public static boolean IS_RECEIVE_NOTIFY = true;
	/**
	 * As a static final String literal, MARKET_ID is a compile-time constant and is inlined into
	 * the classes that read it.
	 */
	public static final String MARKET_ID = "4";
	/**
	 * A plain HashSet shared through a static field: adding an id that is already present has no
	 * effect, and the set offers no synchronization of its own across threads.
	 */
	public static Set<String> READED_ITEM_IDS = new HashSet<>();

	/**
	 * Opening recommend module
	 */
	public static boolean RECOMMENDAPPS_OPEN = false;

	/**
	 * 评论后闭包请求到数据再刷新
	 */
	public static boolean COMMENT_RESULT = false;

	/**
	 * 是否开启手势密码
	 */
	public static String IS_EXIST_PASSWORD = null;

	/**
	 * 分享链接Host
	 */
	public static String SHARE_URL_DEFAULT = "";
	public static String SHARE_Default_Link = "";
	public static String RECOMMEND_USER_URL = "";
	public static String UNIQUEID = "";

	/** 返回码的key */
	public static String ERRORCODE = "ErrorCode";

	/** 返回码的value */
	public static String ERRORTEXT = "ErrorText";

	/** post离左右的距离 */
	public static int LEFT_RIGHT_DISTANCE = 200;

	public static String MODULE_DATE = "moduledata";

	/**
	 * 书架时候有导入过书
	 */
	public static String BOOKSTACK_BOOKCARDID = "";
	/**
	 * Kept alongside BOOKSTACK_BOOKCARDID; nothing here ties the flag to the id, so the two have
	 * to be updated together.
	 */
	public static boolean HAS_BOOKSTACK_BOOKCARDID = false;
	/**
	 * 固定显示的模块数量
	 */
	public static int MODULE_FIXED = 4;

	/**
	 * 相关参数配置
	 */
	public static String API_KEY = "";
	public static String APP_SECRIET = "";
	public static String APP_ID = "";
	public static String OPENSHOWQUICKENTRY = "";
	/**
	 * android 相关参数配置
	 */
	public static String ANDROID_ID = "";
	public static String ANDROID_KEY = "";

	/**
	 * 组件相关参数配置
	 */
	public static String MODULE_API_KEY = "";
	public static String MainModuleSign = "";

	/**
	 * 文化云 相关参数配置
	 */
	public static String MULTI_APP_ID = "";

	/**
	 * 应用根据当前事件拦截处理根据remind返回处理
	 */
	public static String InterceptSystemBackSign = "";

	/**
	 * 是否拦截系统返回事件
	 */
	public static boolean InterceptSystemBackAction = false;

	/**
	 * 新浪分享平台
	 */
	public static String SINA_SUNSUMER_KEY = "";
	public static String SINA_REDIRECT_URL = "";
	public static String SINA_APP_SECRET = "";

	/**
	 * tencent 腾讯授权
	 */
	public static String TENCENT_SUNSUMER_KEY = "";
	public static String TENCENT_REDIRECT_URL = "";
	public static String TENCENT_APP_SECRET = "";

	/**
	 * 微信 相关参数配置
	 */
	public static String WEIXIN_APP_ID = "";
	public static String WEIXIN_SECRET = "";

	/*
	 * 腾讯空间 相关参数配置
	 */
	public static String TENCENT_ZONE_APP_ID = "";
	public static String TENCENT_ZONE_APP_KEY = "";

	/**
	 * DingTalk
	 */
	public static String DINGTALK_APP_ID = "";

	/*
	 * adhub 有道广告相关参数
	 */
	public static String ADHUB_APPID = "";
	public static String ADHUB_AD_ID_SETS = "";
	public static boolean IS_OPEN_ADHUB = false; // 增加广告开关，默认为false

	/*
	 * cdsp 广告相关
	 */
	public static boolean IS_OPEN_CDSP = true;
	public static String ADCDSP_APPID = "";

	public static String ADCDSP_Mix_POSTID = "";
	public static String ADCDSP_CARD_POSTID = "";

	public static String ADCDSP_Banner_Mix_POSTID = "";
	public static String ADCDSP_Banner_CARD_POSTID = "";

	public static String ADCDSP_SPLASH_POSTID = "";

	/**
	 * Both list positions default to 0, which is also the first index, so an unset value looks the
	 * same as the first slot.
	 */
	public static int ADCDSP_CARD_LIST_POSITION = 0;
	public static int ADCDSP_Mix_LIST_POSITION = 0;

	public static String ADCDSP_SPOT_FEED_POSTID = "";
	public static int ADCDSP_SPOT_FEED_POSITION = 0;
	public static String ADCDSP_NEWSDetail_POSTID = "";

	/**
	 * ccb yue zhi fu
	 */
	public static String CCB_HOST = "";
	public static String CCB_PICHOST = "";
	public static String CCB_ESAFEKEY = "";
	public static String CCB_TXCODE = "";
	public static String CCB_TXCODE_ZX02 = "";
	public static String CCB_APPKEY = "";

	/**
	 * Starts as an empty mutable list rather than null, so callers can add to it without creating
	 * one first.
	 */
	public static List<String> SERVICE_NAMES = new ArrayList<String>();

	/**
	 * 无wifi状态下不加载图片 true为启用此功能,启用
	 */
	public static boolean NO_WIFI_NO_PIC = false;

	/**
	 * 带视频定制功能的文章中的视频是否可以手势 true为可以手势
	 */
	public static boolean VIDEO_CAN_GESTURE = true;

	/**
	 * 状况栏的颜色 true为各种不同
	 * 
	 * 
	 */
	public static boolean STATUSBAR_ALLOCHROMASIA = false;

	/**
	 * 书架时，是否显示当前书籍添加时间 true不显示
	 */
	public static boolean BROWSEHISTORY_SHOW_CURRENTTIME = false;

	/**
	 * 是否启动有闭包 true表示有闭包
	 */
	public static boolean NEWS_CAN_CHECKREFRESH = false;

	/**
	 * 闭包定时检测时间，单位毫秒
	 */
	public static int NEWS_CHECKREFRESH_TIME = 30 * 60 * 1000;

	public static boolean APISECRET = false;

	/**
	 * 
	 * 个单评情况下的参数
	 */

	/* 卡片的上下间距 */
	public static int Card_Vertical_Space = 10;

	/* 卡片的左右间距 */
	public static int Card_Horizontal_Space = 0;

	/* 卡片的背景色 */
	public static String Card_Color = "#ffffff";

	/* 卡片的Divider颜色 */
	public static String DividerColor = "#cbcbcb";

	/**
	 * 个推相关
	 */
	public static String GETUI_INSTALLATIONID = "";
	/**
	 * mCusAppList is the input of initDefaultModule; mCusAppMap and mFixedAppIconList are separate
	 * collections that nothing here fills or keeps in step with it.
	 */
	public static ArrayList<ModuleBean> mCusAppList = new ArrayList<ModuleBean>();
	public static Map<String, ModuleBean> mCusAppMap = new HashMap<>();
	public static ArrayList<String> mFixedAppIconList = new ArrayList<>();

	public static boolean HAS_NEW_FONT = false;// 使用罗莎全局字体

	/**
	 * 当前机构语言 默认中文 中文-Chinese 英文-English 繁体-Triditional
	 */
	public static String APP_LANGUAGE = "Chinese";

	/**
	 * 推送方式 自研0 个推1 极光2
	 */
	public static String PUSH_TYPE = null;

	/**
	 * Builds the module order in two passes over mCusAppList: first every bean whose is_open is 1,
	 * then every bean whose is_open is 2, each group in list order; any other value, including
	 * null, is dropped. Example: is_open values 2, 1, 0, 1 give the beans at positions 2, 4, 1 and
	 * MODULE_FIXED = 2. An empty list gives an empty result and MODULE_FIXED = 0; a null list
	 * gives an empty result and leaves MODULE_FIXED unchanged.
	 */
	public static ArrayList<ModuleBean> initDefaultModule() {
		ArrayList<ModuleBean> modulelist = new ArrayList<>();
		if (Variable.mCusAppList != null) {
			for (ModuleBean bean : Variable.mCusAppList) {
				if ("1".equals(bean.getIs_open())) {
					modulelist.add(bean);
				}
			}
			// Assigned between the passes so it counts only the is_open 1 modules at the front of
			// the result; assigning it after the second pass would also count the is_open 2 ones.
			Variable.MODULE_FIXED = modulelist.size();
			for (ModuleBean bean : Variable.mCusAppList) {
				if ("2".equals(bean.getIs_open())) {
					modulelist.add(bean);
				}
			}
		}
		return modulelist;
	}

	/**
	 * DYNAMIC TAB CHANGE DELAY TIME IN MILLISECONDS 1 SECOND=1000 MILLISECONDS
	 */
	public static int DYNAMIC_TAB_DELAY = 500;

	/** BeeCloud / 融云 相关参数 */
	public static String BEECLOUD_APPID = "";
	public static String RONGIM_APPKEY = "";
	public static String BEECLOUD_APPSECRET = "";

	public static final String INDEX = "index";

	/**
	 * Null until assigned, so readers have to check it before use.
	 */
	public static YoudaoAdBean YD_AD_BEAN = null;

	public static int HASDANMU = 0;// 是否有弹幕0无1有
	public static int DANMUDEFAULTSTATE = 0;// 弹幕默认开关状态(0无，1有)
	public static boolean VIDEOCACHE = false;// 是否开启视频缓存
	
	public static boolean initSuccess = false;

	public static MediaProjectionManager mMediaProjectionManager;// 投屏媒体投射管理类
	/**
	 * CAPTUREINTENT is null and CAPTURERESULT is 0 until a value is stored in them.
	 */
	public static Intent CAPTUREINTENT;
	public static int CAPTURERESULT;
	public static int REQUEST_MEDIA_PROJECTION = 1234;// 媒体投射请求码

	public static boolean IS_BIND_MOBILE = false;// 是否要绑定/更换手机号
	public static String TUWENOL_SORT_ID = "";// 新建稿件ID
	public static String IS_FORCE_MOBILE_BIND = "0";// 是否强制绑定
	public static boolean EMU_MAC = false;
	public static boolean EMU_SIZE = false;

	/**
	 * Unlike the other lists here, DIY_IDS and NAV_IDS have no initializer and are null until
	 * assigned.
	 */
	public static ArrayList<String> DIY_IDS;// 底导直播高级定制，存放所有二级模块id
	public static ArrayList<String> NAV_IDS;// 底导直播高级定制，底部导航id
	public static boolean isShowLocationChangeView = false;// 直播模块是否弹出切换位置界面

	/**
	 * Holds view objects in a static list, so each one stays reachable for as long as it remains
	 * in the list.
	 */
	public static List<SliderImageViewBase> COMP_SLIDE_LAYOUT_LIST = new ArrayList<SliderImageViewBase>();

	public static String IMAGE_EDIT = "";// 图片编辑功能
	public static String VIDEO_EDIT = "";// 视频编辑功能

	// 模块小程序集成学习平台
	public static String MOD_XX_USER_NAME = "";
	public static String MOD_XX_USER_ID = "";
	public static String MOD_XX_USER_AVATAR = "";
	public static String MOD_XX_USER_MOBILE = "";
	public static String MOD_XX_IM_TOKEN = "";
	public static int MOD_XX_USER_SEX = 0;
	public static int MOD_XX_USER_RECEIVE = 0;
	public static boolean MOD_XX_IS_LOGIN = false;
	public static String MOD_XX_SECRET = "";
	public static String MOD_XX_SALT = "";
	public static String MOD_XX_CURRENCY_NAME = "";
	public static String MOD_XX_CURRENCY_ICON = "";

	public static boolean SharePrefixforContent = true;// 分享时候是否添加这个前缀

	// 马上传
	public static boolean IsSingleUploading = false;// 是否是单个图片上传
	public static boolean UploadOpen = false;// 云上传模块是否开启

	public static String HGRefreshStyle = "0"; // 全局下拉刷新样式 : "0" 原生样式 ; "1" 原来WaterDropListView样式； "2" HG23新版本body动效样式；

	/**
	 * A static reference to a ViewGroup: whatever is assigned stays reachable until the field is
	 * set back to null.
	 */
	public static ViewGroup VIEW_PARENT = null;

	/**
	 * Both positions start at -1, a value that no list index can equal, until a real position is
	 * stored.
	 */
	public static int selectedPosition = -1;
	public static int currentHomePosition = -1;

	/**
	 * Both values are strings; MEMBER_GOLD has to be parsed before any arithmetic.
	 */
	public static String GOLD_OR_JIFEN = "0";//1代表用金币其它值用积分
	public static String MEMBER_GOLD = "0";//账户金币数

	public static String MIX8_CITY_NAME = "";
	public static String LOCAL_COLUMN_NAME = "";

	/**
	 * Coordinates for the MIX8 city are kept as strings, start empty and are separate from LAT and
	 * LNG.
	 */
	public static String MIX8_CITY_LATITUDE = "";
	public static String MIX8_CITY_LONGITUDE = "";
	public static String ANONYMITY_SETTING_USER_ID = "0";// 匿名用户id
	public static String HOURLY_LAST_CONTENT_ID = "";
	/**
	 * ShareTitleReplacementSuffix, titlePostfix and briefPrefix have no initializer, so they start
	 * null; string concatenation with one of them unset inserts the text null.
	 */
	public static String ShareTitleReplacementSuffix;

	public static String titlePostfix;
	public static String briefPrefix;
	public static boolean Mix12NeedRefreshCityDataList;
	public static long Mix12SubscribeRefreshTime;

	public static boolean LOADIMG_BY_M2OPLUS = false;
	public static int openTranslationAnimation = 0;// 0 代表淡入淡出 1代表右侧滑入

	public static boolean B2FShowImg = false;

	//融屏相关
	public static String SHW_ORGANIZATION = "";
	public static String SHW_APPLICATIONID = "";

}
