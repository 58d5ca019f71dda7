/*
 * Holds the string keys for the template configuration settings, grouped loosely by area: theme,
 * bottom tab bar, navigation bar, menus, lists, sharing, ads, user center, weather, video and web
 * views. Every member is a public static final String, so each value is a compile-time constant
 * copied into the classes that use it, and a changed value reaches those callers only after they
 * are recompiled. Most keys carry an "attrs/" prefix but some do not, so a key must be written
 * exactly as its string here and not inferred from the group it sits in.
 */
package com.zenbefen.android.factory.constants;

/**
 * 配置文件key
 *
 */
public class TemplateConstants {

	public static final String colorScheme = "attrs/colorScheme";// 主题配置
	public static final String tabBarInteractiveModelStyle = "attrs/tabBarInteractiveModelStyle";
	public static final String tabBarInteractiveMaskColor = "attrs/tabBarInteractiveMaskColor";// 交互模式下底部导航蒙层
	public static final String debug = "attrs/debug";// 是否开启DEBUG日志
	public static final String tabStyle = "attrs/tabStyle";// 底部导航的样式风格
	public static final String contentDetailStyle = "attrs/contentDetailStyle";// 内容详情样式风格
	public static final String showAuthEntranceInMain = "attrs/showAuthEntranceInMain";// 是否在首页显示认证入口
	public static final String bindType = "attrs/bindType";
	/**
	 * The radio and TV pairs do not map name to matching value: radioLive reads
	 * "attrs/listenRadio", radioVod reads "attrs/radioLive", tvLive reads "attrs/watchTV" and
	 * tvVod reads "attrs/TVLive", so renaming a value to follow its constant name would point it
	 * at another setting.
	 */
	public static final String radioLive = "attrs/listenRadio";// 收听电台
	public static final String radioVod = "attrs/radioLive";// 电台点播
	public static final String tvLive = "attrs/watchTV";// 收看电视直播
	public static final String tvVod = "attrs/TVLive";//电视点播
	public static final String navBarBackground = "attrs/navBarBackground";// 导航栏背景
	public static final String navBarBackgroundImage = "attrs/navBarBackgroundImage";// 导航栏背景图片
	/**
	 * The value spells navBar with a capital B while the constant uses navbar; only the string
	 * counts as the key.
	 */
	public static final String navbarTitlePosition = "attrs/navBarTitlePosition";
	
	/**
	 * The menu keys from here down to menuBackgroundColor share the "attrs/menu" prefix and cover
	 * the standard column menu's sizes and colours.
	 */
	public static final String menuHeight = "attrs/menuHeight";// 标准栏目高度
	public static final String menuIconSize = "attrs/menuIconSize";// 标准栏目icon的尺寸
	public static final String menuTextSize = "attrs/menuTextSize";// 标准栏目文字大小
	public static final String menuTextNormalColor = "attrs/menuTextNormalColor";//正常字体颜色
	public static final String menuTextPressColor = "attrs/menuTextPressColor";//选中字体颜色
	public static final String menuDividerColor = "attrs/menuDividerColor";
	public static final String menuDividerHeight = "attrs/menuDividerHeight";
	public static final String menuActualHeight = "attrs/menuActualHeight";//某些模板导航栏高度
	public static final String menuBackgroundColor = "attrs/menuBackgroundColor";//写死导航背景
	
	public static final String pushNoticeBgColor = "attrs/pushNoticeBgColor";// 推送提示框背景
	/**
	 * ad_style, share_column_num and share_plant keep underscores in both name and value, while
	 * share_label maps to the camel-case "attrs/shareLabel".
	 */
	public static final String ad_style = "attrs/ad_style";// 信息流广告样式
	public static final String hasRefreshAdvertisement= "attrs/hasRefreshAdvertisement";// 信息流是否添加广告
	public static final String share_column_num = "attrs/share_column_num";// 分享图标Grid的列数
	public static final String share_plant = "attrs/share_plant";// 分享平台
	public static final String share_label = "attrs/shareLabel";
	public static final String globalBackground = "attrs/globalBackground";
	public static final String listBackgroundColor = "attrs/listBackgroundColor";
	public static final String listBriefColor = "attrs/listBriefColor";
	public static final String listLineColor = "attrs/listLineColor";
	public static final String listTitleColor = "attrs/listTitleColor";
	public static final String HGRefreshStyle = "attrs/HGRefreshStyle";
	/**
	 * Name and value differ in case: the constant is all capitals but the key is the lower-case
	 * "attrs/button_backgroundcolor".
	 */
	public static final String BUTTONBACKGROUNDCOLOR = "attrs/button_backgroundcolor";
	public static final String ShouldShowNavLogo = "attrs/shouldShowNavLogo";
	
	public static final String tabModuleSelectColor= "attrs/tabmoduleselectcolor";
	public static final String readNewsStyle = "attrs/readNewsStyle";
	public static final String push_type = "attrs/push_type";
	public static final String appJumpStyle = "attrs/appJumpStyle";
	public static final String navigate_magin_percent = "attrs/navigate_magin_percent";
	/**
	 * This key has no "attrs/" prefix, and its value uses underscores rather than the constant's
	 * camel case.
	 */
	public static final String commentCountStyle = "comment_count_style";
	
	public static final String webviewstyle ="attrs/webViewStyle";
	public static final String webNavTextcolor = "attrs/webNavTextcolor";
	public static final String shareTypeForNew = "attrs/shareStyle";// 分享样式
	public static final String daftDigg = "attrs/daftDigg";
	public static final String daftBullet = "attrs/daftBullet";
	public static final String daftKeywordsSearch = "attrs/daftKeywordsSearch";
	/**
	 * mainModule, menuCheckedColor, left_menu_url, FeedbackType and userTemplateSet are bare keys
	 * without the "attrs/" prefix.
	 */
	public static final String mainModule = "mainModule";
	public static final String menuCheckedColor = "menuCheckedColor";//底部tab选中颜色
	public static final String USERCENTERSIGN = "attrs/UserCenterSign";//个人中心 问政次数显示
	public static final String left_menu_url = "left_menu_url";
	public static final String FeedbackType = "FeedbackType";
	public static final String cloudCollection = "attrs/cloudCollection";
    public static final String userCenterType = "attrs/UserCenterType";
    public static final String openEmailRegister= "attrs/openEmailRegister";
    public static final String open_user_protocol = "attrs/open_user_protocol";
	public static final String userLoginType = "attrs/userLoginType";
	public static final String userTemplateSet = "userTemplateSet";
	
    public static final String heightWidthRatio = "attrs/heightWidthRatio";//视频的高宽比
    public static final String isCloudServicesWeather= "attrs/isCloudServicesWeather";//云服务天气
	public static final String weatherFontTextColor = "attrs/weatherFontTextColor";
	public static final String showWeather = "showWeather";
	public static final String showWeatherInfo = "showWeatherInfo";
	public static final String exitType = "attrs/exitType";

	/**
	 * The keys in this block and the top and bottom bar blocks below are bare keys; each Alpha key
	 * sits beside a Color key for the same part, one giving the colour and the other its
	 * transparency.
	 */
	public static final String menuBackgroundColorAlpha = "menuBackgroundColorAlpha"; // 背景的透明度
	public static final String menuItemBgNormalAlpha= "menuItemBgNormalAlpha"; //正常状态这底部菜单按钮透明度
	public static final String menuItemBgNormalColor= "menuItemBgNormalColor";//正常状态的底部菜单按钮颜色
	public static final String menuItemBgPressAlpha= "menuItemBgPressAlpha"; //点击状态这底部菜单按钮透明度
	public static final String menuItemBgPressColor= "menuItemBgPressColor"; //点击状态的底部菜单按钮颜色
	public static final String menuItemHeight = "menuItemHeight";

	public static final String menuBottomHeight= "menuBottomHeight";//底部导航的标准高度

	public static final String rightmenuTextNormalColor = "rightmenuTextNormalColor";//右边菜单栏字体颜色
	public static final String navbarDividerColor = "attrs/navbarDividerColor";

	public static final String menuTopHeight = "menuTopHeight";//顶部状态栏高度
	public static final String menuTopBgColorAlpha  = "menuTopBgColorAlpha";//顶部状态栏背景透明度
	public static final String menuTopBgColor = "menuTopBgColor";//顶部状态栏颜色
	public static final String menuBottomBgColor = "menuBottomBgColor";//底部状态栏背景颜色
	public static final String menuBottomBgColorAlpha = "menuBottomBgColorAlpha";//底部状态栏背景颜色透明度

	/**
	 * This value is the same string as navBarTitleColor further down, so both constants read one
	 * setting, and editing one string without the other would split them.
	 */
	public static final String moduleNavTitleColor = "attrs/navBarTitleColor";//模块导航栏字体颜色
	public static final String moduleListTopDistance = "moduleListTopDistance";
	/**
	 * The constant names say SeparatorLine but the values use the lower-case "Separatorline".
	 */
	public static final String moduleSeparatorLineColor = "moduleSeparatorlineColor";
	public static final String moduleSeparatorLineWidth = "moduleSeparatorlineWidth";
	public static final String moduleSizePercent = "moduleSizePercent";
	public static final String addSharePrefixforContent = "attrs/addSharePrefixforContent";
	public static final String shareTitleReplacementSuffix = "attrs/shareTitleReplacementSuffix";//分享标题替换后缀
	public static final String statusbar_color = "attrs/statusbar_color";
	public static final String config_download = "config_download";
	public static final String hideLoginNovel = "attrs/hideLoginNovel";
	public static final String showUserInfo = "showUserInfo";
	/**
	 * Values here keep the spelling of their names, including drawerLeftListItemHight and
	 * showDraftNigthModeBtn, and must be matched as written.
	 */
	public static final String drawerLeftListItemHight = "drawerLeftListItemHight";
	public static final String showDrawerShade = "showDrawerShade";
	public static final String showDraftNigthModeBtn = "showDraftNigthModeBtn";

	public static final String modularCustomizationLink = "attrs/modularCustomizationLink";//模块定制

	public static final String userInfoHeight = "userInfoHeight";
	public static final String ui_uniqueid = "ui_uniqueid";
	public static final String messageType = "messageType";// 消息类型
	public static final String hasScreenProjectionFunction = "hasScreenProjectionFunction";//投屏功能

	public static final String NEW_REPORT_LINK = "attrs/newReportLink";//采集方跳转链接的配置
	/**
	 * Unlike its neighbours, this maps to a snake-case value with no prefix.
	 */
	public static final String showMenuNavigate = "show_menu_navigate";
	public static final String showTabbarPoint = "attrs/showTabbarPoint";
	public static final String playerType = "attrs/playerType";

	public static final String refreshPromptBgColor = "attrs/refreshPromptBgColor";//顶部刷新提示的颜色

	public static final String navigationBarHeight = "attrs/navigationBarHeight";
	public static final String COLUMN_LOCATION_LEVEL = "attrs/columnLocationLevel";//定位级别

	public static final String inviteCodeForRegistr = "attrs/inviteCodeForRegistr";//验证码注册是否需要填写邀请码

	public static final String tabbarIsBlod = "attrs/tabbarIsBlod";//底部导航文字粗体显示

	public static final String webviewDownRefresh = "attrs/webviewDownRefresh";//网页下拉刷新

	public static final String newsDetailVideoCache = "attrs/newsDetailVideoCache";//新闻详情中在线视频消耗流量检测提醒

	/**
	 * navigateMaginLeft and navigate_magin_percent both live under "attrs/navigate_magin_"; only
	 * the left one has a camel-case constant name.
	 */
	public static final String navigateMaginLeft = "attrs/navigate_magin_left";//顶部bar边距
	/**
	 * Latitude and longitude are separate keys that together give the city position used for
	 * location when posting.
	 */
	public static final String city_latitude = "attrs/city_latitude";//发微博定位，地市的经纬度配置
	public static final String city_longitude = "attrs/city_longitude";//发微博定位，地市的经纬度配置
	public static final String startAppLoginFirst = "attrs/startAppLoginFirst";//启动app是否需要登录
	public static final String movieNext = "attrs/movieNext";//自动播放时，有视频播放完后，是否自动播放下一集视频

	public static final String actionProgressColor = "attrs/actionProgressColor";
	public static final String uploadProgressColor = "uploadProgressColor";

	/**
	 * No "attrs/" prefix on this key, as with uploadProgressColor above and hasModuleCustomization
	 * below.
	 */
	public static final String textDetailsDatabaseCacheTime = "textDetailsDatabaseCacheTime";//新闻详情数据库缓存时间
	public static final String navBarTitleColor = "attrs/navBarTitleColor";
	public static final String harvestTitle = "attrs/harvestTitle";//收获标题
	public static final String spotIsSupportCollect = "attrs/spotIsSupportCollect";
    public static final String canShowQuickEntry = "attrs/canShowQuickEntry";
	public static final String hasModuleCustomization = "hasModuleCustomization";//是否配置了模块定制
	/**
	 * The constant is camel case but the key text is snake case, "attrs/is_use_quotations".
	 */
	public static final String isUseQuotations = "attrs/is_use_quotations";
	public static final String subscribeSign = "attrs/subscribeSign";

}
