/*
 * Coordinates the app's payment plug-ins: it finds them, configures them, starts them and routes
 * events to them. applicationAttachBaseContext runs initConfig, which reads the XML descriptors
 * under PAY_FILES_PATH into agent class names and a type-name-to-number map, then reads
 * ConfigPay.xml for the market type and the per-operator defaults. It then loads application
 * agents by reflection. activityOnCreate stores the activity, and init loads the pay agents named
 * by the descriptors, so init finds no agents unless initConfig ran first. selectPayType and
 * chooseOperatorPayType turn a requested code into an agent type and start that agent on demand.
 * UI work is posted to the stored activity's UI thread as task objects.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.extra.Debug;
import com.libPay.BasePayAgent;
import com.libPay.BasePayApplicationAgent;
import com.libPay.PayManagerNative;
import com.libVigame.MmChnlManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class PayManager {
	/**
	 * Created on the first getInstance call and reused for every later call.
	 */
	private static PayManager instance = null;
	private int currentPayType;
	/**
	 * Filled by loadWbPayFiles from each descriptor's typename/typevalue pair. An empty type name
	 * is never stored, so looking up "" always gives 0.
	 */
	private HashMap<String, Integer> payTypeNames = new HashMap<String, Integer>();
	/**
	 * Pay type numbers chosen per SIM operator. initConfig resolves them from ConfigPay.xml names
	 * through getPayTypeByName, and they stay 0 when the attribute or the name is unknown.
	 */
	public int PAY_DEFAULT_OPERATOR_CMCC = 0;
	public int PAY_DEFAULT_OPERATOR_UNICOM = 0;
	public int PAY_DEFAULT_OPERATOR_TELECOM = 0;
	public int PAY_DEFAULT_OPERATOR_OTHER = 0;
	/**
	 * Pay type named by the Market element of ConfigPay.xml; 0 means no market type is configured,
	 * and several selection branches test for that.
	 */
	public int PAY_MarketType = 0;
	private List<BasePayAgent> payAgents = new ArrayList<BasePayAgent>();
	private List<BasePayApplicationAgent> applicationAgents = new ArrayList<BasePayApplicationAgent>();
	/**
	 * These name lists are static, so they are shared by every instance. loadWbPayFiles clears
	 * them before refilling, so a second load does not duplicate entries.
	 */
	private static List<String> applicationAgentNames = new ArrayList<String>();
	private static List<String> agentNames = new ArrayList<String>();
	/**
	 * A non-null value in these callbacks switches the matching feature on; isMoreGame, isExitGame
	 * and isCertificationed test only for null.
	 */
	Runnable cmExitGameCallback = null;
	Runnable exitGameCallback = null;
	Runnable moreGameCallback = null;
	Runnable certificationCallback = null;
	Runnable onGameExitCallback = null;
	LogoWaitListener logoWaitListener = null;
	private String openActivityName = "";
	private int defaultPayType = 0;
	/**
	 * Starts at -1, so the first setQPayOnOff call with any other value posts the switch task.
	 */
	private int qPayOnOff = -1;
	/**
	 * Starts empty, so the first non-empty provFee value read in setQPayOnOff starts a download.
	 */
	private String provFee = "";
	private Application application = null;
	Activity activity = null;
	/**
	 * Each flag is set before its work runs, under synchronized(this), so every loader runs at
	 * most once and a failed load is not retried.
	 */
	private boolean initialized = false;
	private boolean configLoaded = false;
	private boolean applicationAgentsLoaded = false;
	PayCallback payCallback = null;
	InventoryCallback inventoryCallback = null;
	/**
	 * Once this reaches 2, setSecondPay ignores all later values; any value above 0 counts as
	 * opened.
	 */
	private int secondPayMode = 0;
	PaySecondListener paySecondCallback = new NetPayListener(this);
	protected PayLimiter payRecord = new PayLimiter();
	CertificationListener certificationListener = null;

	//显示进度对话框
	ProgressDialog progressDialog = null;

	public static PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}

		return instance;
	}

	/**
	 * Parses every .xml asset in PAY_FILES_PATH and uses only the first agentname,
	 * applicationagentname, typename and typevalue element of each. Class names already listed are
	 * skipped. A repeated typename replaces the earlier number. An IO or parse error stops the
	 * whole loop and keeps what was gathered so far.
	 */
	private void loadWbPayFiles(Context context) {
		applicationAgentNames.clear();
		agentNames.clear();
		payTypeNames.clear();
		try {
			String[] wbPayFiles = context.getAssets().list(PayConstants.PAY_FILES_PATH);
			if (wbPayFiles != null && wbPayFiles.length > 0) {
				for (String wbPayFile : wbPayFiles) {
					if (wbPayFile.endsWith(".xml")) {
						InputStream is = context.getAssets().open(PayConstants.PAY_FILES_PATH + "/" + wbPayFile);
						Document doc;
						try {
							// The stream is closed in finally so that a parse failure does not
							// leak the asset handle.
							doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
						} finally {
							is.close();
						}
						Element root = doc.getDocumentElement();
						if (root != null) {
							Element node = (Element)root.getElementsByTagName("agentname").item(0);
							if (node != null && !agentNames.contains(node.getTextContent())) {
								agentNames.add(node.getTextContent());
							}
							node = (Element)root.getElementsByTagName("applicationagentname").item(0);
							if (node != null && !applicationAgentNames.contains(node.getTextContent())) {
								applicationAgentNames.add(node.getTextContent());
							}
							String typeValue = "";
							// Defaults to 1 when typevalue is missing or empty, so a descriptor
							// with typename "x" and no typevalue maps "x" to 1.
							Integer typeInt = 1;
							node = (Element)root.getElementsByTagName("typename").item(0);
							if (node != null) {
								typeValue = node.getTextContent();
							}
							node = (Element)root.getElementsByTagName("typevalue").item(0);
							if (node != null && node.getTextContent() != null && node.getTextContent().length() > 0) {
								typeInt = Integer.parseInt(node.getTextContent());
							}
							if (typeValue.length() > 0) {
								payTypeNames.put(typeValue, typeInt);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives 0 for an unknown or null name, because HashMap.get returns null for both.
	 */
	public int getPayTypeByName(String name) {
		if (payTypeNames != null && payTypeNames.size() > 0 && payTypeNames.get(name) != null) {
			return payTypeNames.get(name);
		}
		return 0;
	}

	/**
	 * Loads the descriptors first because getPayTypeByName below needs payTypeNames. Any exception
	 * while reading ConfigPay.xml is swallowed, and the market and operator fields keep their
	 * earlier values.
	 */
	public void initConfig(Context context) {
		synchronized(this) {
			do {
				if (configLoaded) {
					break;
				}
				configLoaded = true;
				loadWbPayFiles(context);
				try {
					InputStream is = context.getAssets().open("ConfigPay.xml");
					Document doc;
					try {
						doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
					} finally {
						is.close();
					}
					Element xmlFeeInfo = doc.getDocumentElement();
					if (xmlFeeInfo != null) {
						Element node = (Element)xmlFeeInfo.getElementsByTagName("Market").item(0);
						if (node != null) {
							PAY_MarketType = getPayTypeByName(node.getTextContent());
						}
						node = (Element)xmlFeeInfo.getElementsByTagName("DefalultPay").item(0);
						if (node != null) {
							Element childNode = (Element)node.getElementsByTagName("DefalultOperator").item(0);
							if (childNode != null) {
								// A missing attribute reads as an empty string through
								// getAttribute, and getPayTypeByName maps that to 0.
								PAY_DEFAULT_OPERATOR_CMCC = getPayTypeByName(childNode.getAttribute("CMCC"));
								PAY_DEFAULT_OPERATOR_UNICOM = getPayTypeByName(childNode.getAttribute("UNICOM"));
								PAY_DEFAULT_OPERATOR_TELECOM = getPayTypeByName(childNode.getAttribute("TELECOM"));
								PAY_DEFAULT_OPERATOR_OTHER = getPayTypeByName(childNode.getAttribute("Other"));							
							}
						}
						// The presence of this classpath resource overrides the CMCC default with
						// the type registered under "mm", or with 0 if no descriptor registered
						// that name.
						if (this.getClass().getResource("/META-INF/mm.dt") != null) {
							PAY_DEFAULT_OPERATOR_CMCC = getPayTypeByName("mm");
						}
					}
				} catch (Exception e) {
				}
			} while(false);
		}
	}

	/**
	 * Instantiates each application agent class through its no-argument constructor and keeps only
	 * BasePayApplicationAgent subclasses. A class that fails to load or construct is skipped
	 * silently. The name list comes from loadWbPayFiles, so initConfig must run first.
	 */
	public void initApplicationAgents() {
		synchronized(this) {
			do {
				if (applicationAgentsLoaded) {
					break;
				}
				applicationAgentsLoaded = true;
				for (String className : applicationAgentNames) {
					ClassLoader loader = getClass().getClassLoader();
					Class<?> loadedClass;
					try {
						loadedClass = loader.loadClass(className);
						if (BasePayApplicationAgent.class.isAssignableFrom(loadedClass)) {
							BasePayApplicationAgent agent =
								(BasePayApplicationAgent)loadedClass.newInstance();
							applicationAgents.add(agent);
						}
					} catch (Exception e) {}
				}
			} while(false);
		}
	}

	public String getOpenActivityName() {
		return openActivityName;
	}

	public void setOpenActivityName(String activityName) {
		openActivityName = activityName;
	}

	/**
	 * Prefers the activity once activityOnCreate has stored one; before that it returns the
	 * Application.
	 */
	public Context getContext() {
		if (activity != null) {
			return activity;
		} else {
			return application;
		}
	}

	public Application getApplication() {
		return application;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The order matters: the config supplies the class names, the agents are then built, and only
	 * then does each agent receive attachBaseContext.
	 */
	public void applicationAttachBaseContext(Application application, Context base) {
		this.application = application;
		initConfig(application);
		initApplicationAgents();
		for (BasePayApplicationAgent agent : applicationAgents) {
			agent.attachBaseContext(application, base);
		}
	}

	/**
	 * Reaches only the application agents still in the list; initPayAgent removes those it finds
	 * already initialized.
	 */
	public void applicationOnCreate(Application application) {
		for (BasePayApplicationAgent agent : applicationAgents) {
			agent.onCreate(application);
		}
	}

	public void activityOnCreate(Activity activity) {
		this.activity = activity;
		init(activity);
	}

	/**
	 * Runs once. Non-operator agents are started immediately. Operator-attribute agents are only
	 * noted here and start later through initPayType when a selection picks them. The context
	 * argument is used only for the permission check; agents are started with the stored activity.
	 */
	public void init(Context context) {
		synchronized(this) {
			do {
				if (initialized) {
					break;
				}
				initialized = true;
				// 计费记录初始化
				payRecord.init("vigame_pay_record");
				for (String className : agentNames) {
					ClassLoader loader = getClass().getClassLoader();
					Class<?> loadedClass;
					try {
						loadedClass = loader.loadClass(className);

						if (BasePayAgent.class.isAssignableFrom(loadedClass)) {
							BasePayAgent agent =
								(BasePayAgent)loadedClass.newInstance();
							payAgents.add(agent);
						}
					} catch (Exception e) {
					}
				}
				boolean hasSmsAgent = false;
				for (BasePayAgent agent : payAgents) {
					if (agent.getPayAttribute() == PayConstants.PAY_Attribute_Operator) /*SMS*/ {
						if (hasSmsAgent == false) {
							hasSmsAgent = true;
						}
					} else {
						initPayAgent(agent);
					}
				}
				if (hasSmsAgent && !com.google.psoffers.Utils.checkPermission(context, "android.permission.SEND_SMS")) {
					Handler handler = new Handler();
					// new Handler() binds to the calling thread's looper, so init must run on a
					// thread that has one. The permission task then runs 1500 ms later on that
					// thread.
					handler.postDelayed(new RequestSmsPermissionTask(this), 1500);
				}
			} while(false);
		}
	}

	public int getMarketType() {
		return PAY_MarketType;
	}

	/**
	 * In airplane mode a configured market type replaces any default below 10. For example, market
	 * type 7 with defaultPayType 3 returns 7, while defaultPayType 11 still returns 11.
	 */
	public int getDefaultPayType() {
		if (PayUtils.IsAirModeOn(activity) && getMarketType() != 0 && defaultPayType < 10) {
			return getMarketType();
		} else {
			return defaultPayType;
		}
	}

	public void setDefaultPayType(int payType) {
		defaultPayType = payType;
	}

	public int getCurrentPayType() {
		return currentPayType;
	}

	protected void setCurrentPayType(int payType) {
		currentPayType = payType;
	}

	/**
	 * Maps the caller's pay type code to the agent type that is actually initialized; the two
	 * numbering schemes differ (e.g. 4 -> PAY_TYPE_UNIWo, 8 -> PAY_TYPE_MM). Returns 0 when the
	 * agent is missing or fails to init; unlisted codes also give 0. 12 and 13 fall back to operator
	 * selection, and 14 returns PAY_TYPE_AliPay without initializing anything.
	 */
	protected int selectPayType(int payType) {
		int ret = 0;
		do {
			// Codes 0 and 1 both pick by operator; the other branches try one specific agent and
			// give 0 when its start fails.
			if (payType == 0 || payType == 1) {
				ret = chooseOperatorPayType();
			} else if (2 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_QPAY)) {
					ret = PayConstants.PAY_TYPE_QPAY;
				}
			} else if (3 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_CMGAME)) {
					ret = PayConstants.PAY_TYPE_CMGAME;
				}
			}  else if (4 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_UNIWo)) {
					ret = PayConstants.PAY_TYPE_UNIWo;
				}
			} else if (5 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_CTEStore)) {
					ret = PayConstants.PAY_TYPE_CTEStore;
				}
			} else if (6 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_Egame)) {
					ret = PayConstants.PAY_TYPE_Egame;
				}
			} else if (8 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_MM)) {
					ret = PayConstants.PAY_TYPE_MM;
				}
			} else if (10 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_AliPay)) {
					ret = PayConstants.PAY_TYPE_AliPay;
				}
			} else if (11 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_WXPay)) {
					ret = PayConstants.PAY_TYPE_WXPay;
				}
			} else if (12 == payType) {
				// Tries the configured market type first; when that is 0 or its agent cannot
				// start, the choice falls back to the SIM operator.
				if (initPayType(PAY_MarketType)) {
					ret = PAY_MarketType;
				} else {
					ret = chooseOperatorPayType();
				}
			} else if (13 == payType) {
				if (initPayType(PayConstants.PAY_TYPE_NetPay)) {
					ret = PayConstants.PAY_TYPE_NetPay;
				} else {
					ret = chooseOperatorPayType();
				}
			} else if (14 == payType) {
				ret = PayConstants.PAY_TYPE_AliPay;
			}
		} while(false);
		return ret;
	}

	/**
	 * Requires an activity. The UI switch task is posted only when the value changes. provFee is
	 * reread on every call and its fee file is downloaded only for a new, non-empty value.
	 */
	public void setQPayOnOff(int payType) {
		if (activity == null) {
			return;
		}
		if (qPayOnOff != payType) {
			qPayOnOff = payType;
			activity.runOnUiThread(new PayTypeSwitchTask(this, payType));
		}
		// 读取provFee
		String newProvFee = MmChnlManager.nativeGetValue("provFee");
		if (newProvFee.length() > 0 && !provFee.equals(newProvFee)) {
			provFee = newProvFee;
			new FeeFileDownloadThread(this, newProvFee).start();
		}
	}

	/**
	 * Example: setSecondPay(1) then setSecondPay(0) leaves 0, but setSecondPay(2) then
	 * setSecondPay(0) leaves 2.
	 */
	public void setSecondPay(int value) {
		if (secondPayMode != 2) {
			secondPayMode = value;
		}
	}

	public boolean isSecondPayOpened() {
		return secondPayMode > 0;
	}

	public void setPaySecondCallback(PaySecondListener paySecondCallback) {
		this.paySecondCallback = paySecondCallback;
	}

	/**
	 * Only the first agent whose type matches is tried. The result is false when no loaded agent
	 * has that type.
	 */
	public boolean initPayType(int payType) {
		for (BasePayAgent agent : payAgents) {
			if (agent.getPayType() == payType) {
				return initPayAgent(agent);
			}
		}
		return false;
	}

	/**
	 * For an agent that is already started, this reports its fee info to native code and returns
	 * true. The fee string is empty while the agent's init has not finished.
	 */
	private boolean initPayAgent(BasePayAgent agent) {
		if (agent.isInited()) {
			if (agent.isInitFinished()) {
				PayManagerNative.nativeInsertFeeInfo(agent.getPayType(), agent.getFeeInfoString());
			} else {
				PayManagerNative.nativeInsertFeeInfo(agent.getPayType(), "");
			}
			return true;
		}

		// Drops application agents that are already initialized from the list while it scans. A
		// pending application agent of the same pay type blocks the pay agent's start and returns
		// false.
		Iterator<BasePayApplicationAgent> iterator = applicationAgents.iterator();
		while (iterator.hasNext()) {
			BasePayApplicationAgent otherAgent = iterator.next();
			if (otherAgent.isInited()) {
				iterator.remove();
			} else if (otherAgent.getPayType() == agent.getPayType()) {
				return false;
			}
		}

		// Returns the agent's own init result with the stored activity, which is null if
		// activityOnCreate has not run.
		return agent.init(activity);
	}

	/**
	 * Chooses a pay type from the SIM operator (CMCC, UNICOM, TELECOM or other) and the configured
	 * per-operator default, trying fallback types in a fixed order. The "else" branches return the
	 * configured default even when its init fails.
	 */
	private int chooseOperatorPayType() {
		int retval = 0;
		int operator = PayUtils.getPayOperator(getContext());
		do {
			if (operator == PayConstants.PAY_OPERATOR_CMCC) {
				// With a market type set, the CMCC default is tried first; if it cannot start,
				// selection continues through the chains below for the configured default.
				if (PAY_MarketType != 0 && initPayType(PAY_DEFAULT_OPERATOR_CMCC)) {
					retval = PAY_DEFAULT_OPERATOR_CMCC;
					break;
				}
				if (PAY_DEFAULT_OPERATOR_CMCC == PayConstants.PAY_TYPE_CMGAME) {
					String imsi = com.google.extra.platform.Utils.get_mmid();
					// An empty or all-zero id prefers MM over CMGAME; otherwise CMGAME is tried first.
					if (imsi.length() == 0 || imsi.equals("000000000000")) {
						// 获取失败，优先 2
						if (initPayType(PayConstants.PAY_TYPE_MM)) {
							retval = PayConstants.PAY_TYPE_MM;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_CMGAME)) {
							retval = PayConstants.PAY_TYPE_CMGAME;
							break;
						}
					} else {
						if (initPayType(PayConstants.PAY_TYPE_CMGAME)) {
							retval = PayConstants.PAY_TYPE_CMGAME;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_MM)) {
							retval = PayConstants.PAY_TYPE_MM;
							break;
						}
					}
				} else if (PAY_DEFAULT_OPERATOR_CMCC == PayConstants.PAY_TYPE_MM) {
					if (initPayType(PayConstants.PAY_TYPE_MM)) {
						retval = PayConstants.PAY_TYPE_MM;
						break;
					}
					if (initPayType(PayConstants.PAY_TYPE_CMGAME)) {
						retval = PayConstants.PAY_TYPE_CMGAME;
						break;
					}
				} else {
					if (PAY_DEFAULT_OPERATOR_CMCC == PayConstants.PAY_TYPE_QPAY) {
						if (initPayType(PayConstants.PAY_TYPE_QPAY)) {
							retval = PayConstants.PAY_TYPE_QPAY;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_MM)) {
							retval = PayConstants.PAY_TYPE_MM;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_CMGAME)) {
							retval = PayConstants.PAY_TYPE_CMGAME;
							break;
						}
					} else {
						retval = PAY_DEFAULT_OPERATOR_CMCC;
						initPayType(PAY_DEFAULT_OPERATOR_CMCC);
						break;
					}
				}
			} else if (operator == PayConstants.PAY_OPERATOR_UNICOM) {
				// For UNICOM and TELECOM, a non-zero market type returns the configured default at
				// once, whether or not its init succeeds.
				if (PAY_MarketType != 0) {
					retval = PAY_DEFAULT_OPERATOR_UNICOM;
					initPayType(PAY_DEFAULT_OPERATOR_UNICOM);
					break;
				}
				// Example: with market type 0 and default UNI, if UNI fails and UNIWo starts, the
				// result is UNIWo; if both fail, retval stays 0.
				if (PAY_DEFAULT_OPERATOR_UNICOM == PayConstants.PAY_TYPE_UNIWo) {
					if (initPayType(PayConstants.PAY_TYPE_UNIWo)) {
						retval = PayConstants.PAY_TYPE_UNIWo;
						break;
					}
					if (initPayType(PayConstants.PAY_TYPE_UNI)) {
						retval = PayConstants.PAY_TYPE_UNI;
						break;
					}
				} else if (PAY_DEFAULT_OPERATOR_UNICOM == PayConstants.PAY_TYPE_UNI) {
					if (initPayType(PayConstants.PAY_TYPE_UNI)) {
						retval = PayConstants.PAY_TYPE_UNI;
						break;
					}
					if (initPayType(PayConstants.PAY_TYPE_UNIWo)) {
						retval = PayConstants.PAY_TYPE_UNIWo;
						break;
					}
				} else {
					if (PAY_DEFAULT_OPERATOR_UNICOM == PayConstants.PAY_TYPE_QPAY) {
						if (initPayType(PayConstants.PAY_TYPE_QPAY)) {
							retval = PayConstants.PAY_TYPE_QPAY;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_UNIWo)) {
							retval = PayConstants.PAY_TYPE_UNIWo;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_UNI)) {
							retval = PayConstants.PAY_TYPE_UNI;
							break;
						}
					} else {
						retval = PAY_DEFAULT_OPERATOR_UNICOM;
						initPayType(PAY_DEFAULT_OPERATOR_UNICOM);
						break;
					}
				}
			} else if (operator == PayConstants.PAY_OPERATOR_TELECOM) {
				if (PAY_MarketType != 0) {
					retval = PAY_DEFAULT_OPERATOR_TELECOM;
					initPayType(PAY_DEFAULT_OPERATOR_TELECOM);
					break;
				}
				if (PAY_DEFAULT_OPERATOR_TELECOM == PayConstants.PAY_TYPE_CTEStore) {
					if (initPayType(PayConstants.PAY_TYPE_CTEStore)) {
						retval = PayConstants.PAY_TYPE_CTEStore;
						break;
					}
					if (initPayType(PayConstants.PAY_TYPE_Egame)) {
						retval = PayConstants.PAY_TYPE_Egame;
						break;
					}
				} else if (PAY_DEFAULT_OPERATOR_TELECOM == PayConstants.PAY_TYPE_Egame) {
					if (initPayType(PayConstants.PAY_TYPE_Egame)) {
						retval = PayConstants.PAY_TYPE_Egame;
						break;
					}
					if (initPayType(PayConstants.PAY_TYPE_CTEStore)) {
						retval = PayConstants.PAY_TYPE_CTEStore;
						break;
					}
				} else {
					if (PAY_DEFAULT_OPERATOR_TELECOM == PayConstants.PAY_TYPE_QPAY) {
						if (initPayType(PayConstants.PAY_TYPE_QPAY)) {
							retval = PayConstants.PAY_TYPE_QPAY;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_Egame)) {
							retval = PayConstants.PAY_TYPE_Egame;
							break;
						}
						if (initPayType(PayConstants.PAY_TYPE_CTEStore)) {
							retval = PayConstants.PAY_TYPE_CTEStore;
							break;
						}
					} else {
						retval = PAY_DEFAULT_OPERATOR_TELECOM;
						initPayType(PAY_DEFAULT_OPERATOR_TELECOM);
						break;
					}
				}
			} else {
				// Any other operator value returns the OTHER default regardless of its init
				// result.
				retval = PAY_DEFAULT_OPERATOR_OTHER;
				initPayType(PAY_DEFAULT_OPERATOR_OTHER);
			}
		} while(false);
		return retval;
	}

	public BasePayAgent getPayAgent(int payType) {
		for (BasePayAgent agent : payAgents) {
			if (agent.getPayType() == payType) {
				return agent;
			}
		}
		return null;
	}

	/**
	 * Returns null when no loaded agent has the requested type.
	 */
	public PayConfig getFeeInfo(int payType) {
		BasePayAgent agent = getPayAgent(payType);
		if (agent == null || agent.getPayType() != payType) {
			return null;
		}

		return agent.getFeeInfo();
	}

	/**
	 * Needs activityOnCreate to have stored an activity; the pay flow runs on its UI thread.
	 */
	public void orderPay(final PayParams params) {
		activity.runOnUiThread(new PayFlowTask(this, params));
	}

	/**
	 * These lifecycle forwards reach only agents that are already initialized, in the order they
	 * were loaded. Agents still waiting for selection get no events.
	 */
	public void activityOnResume(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onResume(activity);
		}
	}

	public void activityOnStart(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onStart(activity);
		}
	}

	public void activityOnPause(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onPause(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onDestroy(activity);
		}
	}

	public void activityOnRestart(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onRestart(activity);
		}
	}

	public void activityOnStop(Activity activity) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onStop(activity);
		}
	}

	public void activityOnNewIntent(Intent intent) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onNewIntent(intent);
		}
	}

	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	/**
	 * Replays onInitPayAgentFinish for every agent that is already started, so a callback set
	 * after startup still hears about each one. Passing null clears the callback and replays
	 * nothing.
	 */
	public void setPayCallback(PayCallback callback) {
		payCallback = callback;

		// 对已初始化的支付插件补发初始化完成回调
		if (payCallback != null) {
			for (BasePayAgent agent : payAgents) {
				if (agent != null && agent.isInited()) {
					payCallback.onInitPayAgentFinish(agent);
				}
			}
		}
	}

	public void setInventoryCallback(InventoryCallback callback) {
		inventoryCallback = callback;
	}

	public void onGotInventoryFinish(final PayParams params) {
		activity.runOnUiThread(new InventoryFinishTask(this, params));
	}

	/**
	 * Pay count 1 and pay count 2 post different finish tasks, and any other count posts none.
	 * Recording runs on the calling thread in every case and is not ordered with the posted task.
	 */
	public void onPayFinish(final PayParams params) {
		if (params.getPayTimes() == 1) {
			activity.runOnUiThread(new FirstPayFinishTask(this, params));
		} else if (params.getPayTimes() == 2) {
			activity.runOnUiThread(new SecondPayFinishTask(this, params));
		}
		if (payRecord != null) {
			payRecord.recordOnPayFinish(params);
		}
	}

	/**
	 * These totals come straight from the PayLimiter that init opened under "vigame_pay_record".
	 */
	public int getRecordPriceDay() {
		return payRecord.getRecordPriceDay();
	}

	public int getRecordPriceMonth() {
		return payRecord.getRecordPriceMonth();
	}

	public int getRecordPriceAll() {
		return payRecord.getRecordPriceAll();
	}

	public void onInitPayAgentFinish(BasePayAgent agent) {
		if (payCallback != null) {
			payCallback.onInitPayAgentFinish(agent);
		}
	}

	public void setOpenMoreGameCallback(Runnable callback) {
		moreGameCallback = callback;
	}

	public boolean isMoreGame() {
		return moreGameCallback != null;
	}

	public void openMoreGame() {
		if (activity != null) {
			activity.runOnUiThread(new OpenMoreGameTask(this));
		}
	}

	public void setopenCertificationCallback(Runnable callback) {
		certificationCallback = callback;
	}

	/**
	 * Returns true when no certification callback is registered, the opposite sense of isMoreGame
	 * and isExitGame.
	 */
	public boolean isCertificationed() {
		return certificationCallback == null;
	}

	public void setCCertificationListener(CertificationListener listener) {
		certificationListener = listener;
	}

	/**
	 * The listener is stored even when there is no activity, but the certification task is posted
	 * only when an activity exists.
	 */
	public void openCertification(CertificationListener listener) {
		setCCertificationListener(listener);
		if (activity != null) {
			activity.runOnUiThread(new OpenCertificationTask(this));
		}
	}

	public void certificationResult(boolean result) {
		if (activity != null) {
			activity.runOnUiThread(new CertificationResultTask(this, result));
		}
	}

	public void setOpenCMExitGameCallback(Runnable callback) {
		cmExitGameCallback = callback;
	}

	public boolean isOpenCMExitGameCallback() {
		return cmExitGameCallback != null;
	}

	public void setOpenExitGameCallback(Runnable callback) {
		exitGameCallback = callback;
	}

	public void setOnGameExitCallback(Runnable callback) {
		onGameExitCallback = callback;
	}

	/**
	 * True when either exit callback is set, so a caller that sets only the CM variant still
	 * reports exit handling.
	 */
	public boolean isExitGame() {
		return exitGameCallback != null || cmExitGameCallback != null;
	}

	public void openCmExitGame() {
		if (activity != null) {
			activity.runOnUiThread(new OpenCmExitGameTask(this));
		}
	}

	public void openExitGame() {
		if (activity != null) {
			activity.runOnUiThread(new OpenExitGameTask(this));
		}
	}

	/**
	 * Builds an AlertDialog, so it must run on the UI thread with a stored activity. It is not
	 * cancelable, so the dialog closes only through one of its two buttons.
	 */
	final void showExitDialog() {
		String title = "Tip";
		String message = "Are you sure to exit?";
		String yes = "Yes";
		String no = "No";
		if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
			// Chinese
			title = "提示";
			message = "退出游戏，休息一会？";
			yes = "确定";
			no = "取消";
		}
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(yes,
					new ConfirmExitClickListener(this))
			.setNegativeButton(no,
					new DismissClickListener(this))
			.setCancelable(false).create().show();
	}

	public void onConfirmExitGame() {
		if (onGameExitCallback != null) {
			onGameExitCallback.run();
		}
	}

	public void setOnRequestLogoWait(LogoWaitListener listener) {
		logoWaitListener = listener;
	}

	/**
	 * Both logo-wait requests post to the activity's UI thread and need activityOnCreate to have
	 * run.
	 */
	public void requestAddLogoWait(BasePayAgent agent) {
		activity.runOnUiThread(new ShowLogoWaitTask(this, agent));
	}

	public void requestRemoveLogoWait(BasePayAgent agent) {
		activity.runOnUiThread(new RemoveLogoWaitTask(this, agent));
	}

	//下载文件
	protected void downloadFile(String targetDirectory, String netUrl) {
        // Every exception, including the file-name check below, is caught and logged, so callers
        // never see a failure.
        try {
        	
            long startTime = System.currentTimeMillis();
            URL url = new URL(netUrl);
            URLConnection connection = url.openConnection();
            // 设置连接超时时间为15秒
            connection.setConnectTimeout(15 * 1000);
            connection.connect();

            // Takes the last URL path segment as the default name; for example, a URL ending in
            // "dir/fee.xml" gives "fee.xml".
            String fileName = netUrl.substring(netUrl.lastIndexOf("/") + 1);

            // 获取头部中文件名
            String raw = connection.getHeaderField("Content-Disposition");
            if (raw != null) {
                // A quoted filename in the Content-Disposition header replaces the name taken from
                // the URL.
                Pattern p = Pattern.compile(".*filename=\"(.*)\"");
                Matcher m = p.matcher(raw);
                if (m.find()) {
                    fileName = m.group(1);
                }
            }

            InputStream inputstream = connection.getInputStream();
            int fileLength = connection.getContentLength();
            // An unknown length is only logged; the download still proceeds.
            if (fileLength <= 0) {
            	Debug.Error("无法获知文件大小 " + netUrl);
            }
            if (inputstream == null) {
                throw new RuntimeException("stream is null");
            }

            // 指定目录
            File storagePath = new File(targetDirectory);
            if (!storagePath.exists()) {
                storagePath.mkdirs();
            }

            File outputFile = new File(targetDirectory + "/" + fileName);
            // Compares canonical paths so that a name with ".." segments resolving outside
            // targetDirectory is refused before any write.
            String basePath = new File(targetDirectory + "/").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            if (!outputFile.getCanonicalPath().startsWith(basePath)) {
                inputstream.close();
                throw new IOException("invalid file name " + fileName);
            }

            // FileOutputStream truncates an existing file of the same name, so a new download
            // replaces the old copy.
            FileOutputStream outputstream = new FileOutputStream(outputFile);
            
            byte[] buffer = new byte[1024];
            int readData = -1;

            try {
                while ((readData = inputstream.read(buffer)) != -1) {
                    outputstream.write(buffer, 0, readData);
                }
            } catch (IOException e) {
                // A partial file would be loaded in place of the asset, so it is removed.
                outputFile.delete();
                throw e;
            } finally {
                outputstream.close();
                inputstream.close();
            }
            
            Debug.Log("download success");

            Debug.Log("totalTime=" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
        	Debug.Error("error: " + e.getMessage());
        }
	}

	/**
	 * Opens this app's own store page through openMarket.
	 */
	public boolean openAppraise() {
		return openMarket(activity.getPackageName());
	}

	/**
	 * Maps the build channel id to a store app package, mostly by case-insensitive equality. One
	 * branch matches a case-sensitive substring instead. An unlisted channel gives "".
	 */
	private String getMarketPackage() {
		String pkgName = "";
		String cid = com.google.extra.platform.Utils.getChannel();
		if (cid.equalsIgnoreCase("tencent")) {
			pkgName = "com.tencent.android.qqdownloader";
		} else if (cid.equalsIgnoreCase("huawei")) {
			pkgName = "com.huawei.gamebox";
		} else if (cid.equalsIgnoreCase("oppo")) {
			pkgName = "com.oppo.market";
		} else if (cid.equalsIgnoreCase("vivo")) {
			pkgName = "com.bbk.appstore";
		} else if (cid.equalsIgnoreCase("xiaomi")) {
			pkgName = "com.xiaomi.market";
		} else if (cid.equalsIgnoreCase("qihoo")) {
			pkgName= "com.qihoo.appstore";
		} else if (cid.contains("google")) {
			pkgName = "com.android.vending";
		} else if (cid.equalsIgnoreCase("baidu")) {
			pkgName = "com.baidu.appsearch";
		} else if (cid.equalsIgnoreCase("meizu")) {
			pkgName = "com.meizu.mstore";
		} else if (cid.equalsIgnoreCase("lenovo")) {
			pkgName = "com.lenovo.leos.appstore";
		}
		return pkgName;
	}

	/**
	 * Returns false without launching when packageName is empty or the channel has no store. The
	 * intent is pinned to the store package only when that store is installed; otherwise the
	 * system picks a handler for the market URI.
	 */
	public boolean openMarket(String packageName) {
		String storePackageName = getMarketPackage();
		if (TextUtils.isEmpty(packageName) || storePackageName.length() <= 0) {
			return false;
		}

		String url = "market://details?id=" + packageName;
		Intent i = new Intent("android.intent.action.VIEW");
		if (isPackageInstalled(activity, storePackageName)) {
			i.setPackage(storePackageName);
		}
		i.setData(Uri.parse(url));
		activity.startActivity(i);
		return true;
	}

    /**
     * Scans the full installed-package list, so every call lists all installed packages again.
     */
    private boolean isPackageInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
        	return false;
        }
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                pName.add(list.get(i).packageName);
            }
        }
        return pName.contains(pkgName);
    }

    /**
     * Only initialized agents receive the report.
     */
    public void reportUserGameInfo(String userID, String vipName, int vipPayLevel, String levelStartTime,
			String channel, String subChannel, int gamePlayLevel, int gameMoney, String rechargeCondition) {
        for (BasePayAgent agent : payAgents) {
			if (!agent.isInited()) {
				continue;
			}

            agent.reportUserGameInfo(userID, vipName, vipPayLevel, levelStartTime, channel, subChannel, gamePlayLevel,
                    gameMoney, rechargeCondition);
		}
	}

	/**
	 * The progress dialog tasks post only when an activity exists and otherwise do nothing.
	 */
	public void showProgressDialog() {
		if (activity != null) {
			activity.runOnUiThread(new ShowProgressTask(this));
		}
	}

	public void hideProgressDialog() {
		if (activity != null) {
			activity.runOnUiThread(new DismissProgressTask(this));
		}
	}

	public interface PayListener {
		void onSuccess(PayParams params);
		void onFail();
	}
	/**
	 * Used for the second-payment step; the default implementation is NetPayListener, which
	 * setPaySecondCallback can replace.
	 */
	public interface PaySecondListener {
		void onPay(PayParams params);
	}
	/**
	 * Receives agent-start notices from onInitPayAgentFinish and setPayCallback.
	 */
	public interface PayCallback {
		void onInitPayAgentFinish(BasePayAgent agent);
		void onPayFinish(PayParams params);
	}
	public interface InventoryCallback {
		void onFinish(PayParams params);
	}
	public interface LogoWaitListener {
		void onRequestAddLogoWait(String name);
		void onRequestRemoveLogoWait(String name);
	}
	public interface CertificationListener {
		void onResult(boolean result);
	}
}
