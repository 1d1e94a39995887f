/*
 * Keeps app-wide values in public static fields and supplies fixed lookup data and small encoding
 * helpers. The fields hold two locations, four Long time fields that start at zero, a one-minute
 * interval, two digit strings, two flag strings and a call counter. Callers read and write these
 * fields directly, not through methods. The service directory appears twice: as flat and
 * per-category name and number arrays, and as a tree of named groups that getDepartments builds on
 * each call. buildRequestParams joins request fields into one β-delimited record with a timestamp
 * in front, and the media and file helpers turn type names and file names into short numeric
 * codes.
 */
package org.drariria.util;

import android.location.Location;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyvito.model.DetailInfo;
import org.cyvito.model.NodePath;
import org.cyvito.model.PathNode;
import org.cyvito.model.SelectionInfo;
import org.cyvito.model.SessionInfo;

/**
 * Has only static members, so every caller in the process shares one copy of each field.
 */
public final class ServiceDirectory
{
  /**
   * Null until some other code assigns it, so readers must check it before use.
   */
  public static Location currentLocation;
  /**
   * Kept apart from currentLocation, and nothing in this class copies one into the other, so
   * callers must move values between the two themselves.
   */
  public static Location previousLocation;
  /**
   * Boxed Longs that start at zero rather than null, so a reader that unboxes one before any write
   * gets 0 instead of a NullPointerException.
   */
  public static Long lastUpdateTime = Long.valueOf(0L);
  public static Long lastLocateTime = Long.valueOf(0L);
  public static Long lastAlertTime = Long.valueOf(0L);
  public static Long lastReportTime = Long.valueOf(0L);
  /**
   * 60000 milliseconds, which is one minute.
   */
  public static Long intervalMillis = Long.valueOf(60000L);
  public static String gatewayNumber = "106575580200";
  public static String contactPhone = "13000000000";
  /**
   * The flag values are held as the strings "1" and "0", not as booleans or ints.
   */
  public static String onFlag = "1";
  public static String offFlag = "0";
  /**
   * Only incrementCallCount changes this in this class, and nothing here resets it.
   */
  public static int callCount = 0;
  /**
   * Flat list of names covering the police, government, public service and traffic categories, in
   * that order.
   */
  public static String[] serviceNames = { "公安局查号台", "局长专线", "信访", "督察", "户证业务", "出入境", "网络警察",
      "防诈骗热线", "铁路公安", "海关缉私", "戒毒", "收教", "警察公共关系处", "消防隐患", "森林防火", "打捞业务",
      "政府热线", "民政", "税务", "法律咨询热线", "市救助站\t", "宝安救助站", "龙岗救助站", "劳动和社会保障",
      "文体旅游", "城市管理", "药品监督", "环保", "交通运输", "市场监督管理", "卫生和人口计划生育", "海监渔政",
      "市三防", "福田三防", "罗湖三防", "南山三防", "盐田三防", "宝安三防", "龙岗三防", "光明三防", "水务集团",
      "宝安水务", "龙岗水务", "供电局", "燃气集团", "海上搜救", "地震局", "查号台", "天气预报", "中国移动",
      "中国联通", "中国电信", "腾讯客服", "地铁公司", "防疫灭虫", "开锁公司", "交警", "梅观交警", "惠盐交警",
      "同乐交警", "口岸交警", "罗湖交警", "福田交警", "南山交警", "盐田交警", "光明交警", "宝安交警", "龙岗交警",
      "龙华交警", "坪山交警", "机场交警", "蛇口港交警", "大鹏交警", "车管业务", "交通违章" };
  /**
   * Numbers are stored as strings, so lookups compare text and every digit is kept exactly as
   * written.
   */
  public static String[] serviceNumbers = { "84463999", "82498660", "84465120", "84463471", "84465000", "84465490",
      "84452800", "81234567", "25589506", "82233999", "25801110", "26788086", "84464037", "12350", "12119",
      "26833251", "12345", "12349", "12366", "83053830", "82434840", "27590594", "28930450", "12333", "82002253",
      "12319", "12345", "12369", "83228000", "12315", "12345", "83561831", "83071111", "83151968", "25410022",
      "26562291", "25228507", "29996913", "28945555", "88211999", "82137777", "29011111", "89677777", "95598",
      "83800000", "25199999", "12395", "83065046", "114", "12121", "10086", "10010", "10000", "4008812345",
      "88960600", "82486263", "83807555", "84469000", "83152922", "28684122", "26981857", "83395303", "82235188",
      "83360197", "26610880", "25550431", "27555122", "27512122", "28917122", "23127399", "89999110", "27776079",
      "26698500", "84457564", "22222000", "96897" };
  /**
   * The per-category arrays come in name and number pairs of equal length: police 16, government
   * 32, public service 9 and traffic 19. The entry at index i of a names array goes with index i
   * of the matching numbers array.
   */
  public static String[] policeNames = { "公安局查号台", "局长专线", "信访", "督察", "户证业务", "出入境", "网络警察",
      "防诈骗热线", "铁路公安", "海关缉私", "戒毒", "收教", "警察公共关系处", "消防隐患", "森林防火", "打捞业务" };
  /**
   * Unlike the flat serviceNames, this list has two separately labelled gas entries, which brings
   * it to 32 entries.
   */
  public static String[] governmentNames = { "政府热线", "民政", "税务", "法律咨询热线", "市救助站\t", "宝安救助站",
      "龙岗救助站", "劳动和社会保障", "文体旅游", "城市管理", "药品监督", "环保", "交通运输", "市场监督管理",
      "卫生和人口计划生育", "海监渔政", "市三防", "福田三防", "罗湖三防", "南山三防", "盐田三防", "宝安三防",
      "龙岗三防", "光明三防", "水务集团", "宝安水务", "龙岗水务", "供电局", "燃气集团(瓶装)", "燃气集团(管道)",
      "海上搜救", "地震局" };
  public static String[] carrierNames = { "查号台", "天气预报", "中国移动", "中国联通", "中国电信", "腾讯客服",
      "地铁公司", "防疫灭虫", "开锁公司" };
  public static String[] trafficNames = { "交警", "梅观交警", "惠盐交警", "同乐交警", "口岸交警", "罗湖交警",
      "福田交警", "南山交警", "盐田交警", "光明交警", "宝安交警", "龙岗交警", "龙华交警", "坪山交警", "机场交警",
      "蛇口港交警", "大鹏交警", "车管业务", "交通违章" };
  /**
   * Same order as policeNames, and the same keys in the same order as the police group built in
   * getDepartments.
   */
  public static String[] policeNumbers = { "84463999", "82498660", "84465120", "84463471", "84465000", "84465490",
      "84452800", "81234567", "25589506", "82233999", "25801110", "26788086", "84464037", "12350", "12119",
      "26833251" };
  public static String[] governmentNumbers = { "12345", "12349", "12366", "83053830", "82434840", "27590594",
      "28930450", "12333", "82002253", "12319", "12345", "12369", "83228000", "12315", "12345", "83561831",
      "83071111", "83151968", "25410022", "26562291", "25228507", "29996913", "28945555", "88211999", "82137777",
      "29011111", "89677777", "95598", "83800000", "25199999", "12395", "83065046" };
  public static String[] carrierNumbers = { "114", "12121", "10086", "10010", "10000", "4008812345", "88960600",
      "82486263", "83807555" };
  /**
   * Same order as trafficNames, but getDepartments adds its traffic nodes in a different order, so
   * positions here do not line up with that group.
   */
  public static String[] trafficNumbers = { "84469000", "83152922", "28684122", "26981857", "83395303", "82235188",
      "83360197", "26610880", "25550431", "27555122", "27512122", "28917122", "23127399", "89999110", "27776079",
      "26698500", "84457564", "22222000", "96897" };

  // Builds a "β"-separated record; its last field joins the wf=, ll= and cl= parts with "&".
  public static String buildRequestParams(int typeCode, String firstText, String secondText, String leadingText, DetailInfo detailInfo, List selections, SessionInfo sessionInfo, int prefixCode, boolean isPhoneConnection)
  {
    // Builds the record front to back, then prepends the prefix code and the timestamp last. For
    // example, typeCode 3, a phone connection, texts "a", "b" and "c", one selection "n" with
    // index 0, account "u", session "s", no detail and prefixCode 9 give
    // "<timestamp>β9β3β0βaβbβcβwf=n;0;&ll=u|s&".
    String result = new StringBuilder(String.valueOf("")).append(typeCode).append("β").toString();
    try
    {
      // A phone connection writes 0 and any other connection writes 1, and both branches end with
      // β so the next field starts in a new slot.
      if (isPhoneConnection)
      {
        result = new StringBuilder(String.valueOf(result)).append(0).toString();
        result = result + "β";
        Log.d("123", "isPhoneConnection---------if-------" + isPhoneConnection);
      }
      else
      {
        result = new StringBuilder(String.valueOf(result)).append(1).toString();
        Log.d("123", "isPhoneConnection-----else-----------" + isPhoneConnection);
        result = result + "β";
      }

      // A null text becomes empty, so its field stays present but blank and the β count is
      // unchanged; without this step, string concatenation would write the word null.
      if (leadingText == null)
        leadingText = "";
      result = new StringBuilder(String.valueOf(result)).append(leadingText).toString();
      result = result + "β";
      if (firstText == null)
        firstText = "";
      result = new StringBuilder(String.valueOf(result)).append(firstText).toString();
      result = result + "β";
      if (secondText == null)
        secondText = "";
      result = new StringBuilder(String.valueOf(result)).append(secondText).toString();
      result = result + "β";
      String selectionPart = "";
      // Each selection becomes "name;index;", with "|" between entries but not after the last one,
      // so two selections give "n1;0;|n2;1;". A null list throws, and the catch turns that into a
      // null result.
      for (int i = 0; i < selections.size(); i++)
      {
        // If an element is not a SelectionInfo, the cast throws ClassCastException, which also
        // ends in the null result.
        SelectionInfo selection = (SelectionInfo)selections.get(i);
        selectionPart = new StringBuilder(String.valueOf(selectionPart)).append(selection.getName()).append(";").append(selection.getIndex()).append(";").toString();
        if (i != -1 + selections.size())
        {
          selectionPart = new StringBuilder(String.valueOf(selectionPart)).append("|").toString();
        }
      }
      // The wf= marker is added even when the list is empty, so that part is never missing from
      // the record.
      selectionPart = "wf=" + selectionPart;
      result = new StringBuilder(String.valueOf(result)).append(selectionPart).toString();
      // The ll part is added only when both the account and the session id are non-null; otherwise
      // the record goes straight from the wf part to the "&" before the cl part. A null
      // sessionInfo throws and yields null.
      if ((sessionInfo.getSessionId() != null) && (sessionInfo.getAccount() != null))
      {
        String sessionPart = "ll=" + sessionInfo.getAccount() + "|" + sessionInfo.getSessionId();
        result = new StringBuilder(String.valueOf(result)).append("&").append(sessionPart).toString();
      }
      String detailPart = "";
      // Detail fields are joined as given, so a null title or content appears as the text null
      // inside the cl part.
      if (detailInfo != null)
      {
        detailPart = "cl=" + detailInfo.getTitle() + "|" + detailInfo.getContent() + "|" + detailInfo.getStatus() + "|" + detailInfo.getType();
      }
      // The "&" is appended even when detailPart is empty, so without detail the record ends in a
      // bare "&".
      result = new StringBuilder(String.valueOf(result)).append("&").append(detailPart).toString();
      // Prepending here rather than at the start puts the final field order as timestamp,
      // prefixCode, typeCode.
      result = new StringBuilder(String.valueOf(prefixCode)).append("β").append(result).toString();
      // A new formatter is created on each call, so no formatter instance is shared between calls.
      // The stamp uses the device's default time zone, has second precision and carries no zone
      // marker.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      return new StringBuilder(String.valueOf(dateFormat.format(new Date()))).append("β").append(result).toString();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // This is reached only after an exception: null, so a partial record is never returned.
    return null;
  }

  /**
   * Matches exact, case-sensitive names: "image" gives "1", "video" "2" and "audio" "3". Anything
   * else, including "IMAGE" or "", gives "6", and a null argument throws NullPointerException.
   * These codes overlap with getFileCategory's codes only at "6".
   */
  public static String getMediaTypeCode(String mediaType)
  {
    if (mediaType.equals("image"))
    {
      mediaType = "1";
    }
    else if (mediaType.equals("video"))
    {
      mediaType = "2";
    }
    else if (mediaType.equals("audio"))
    {
      mediaType = "3";
    }
    else
    {
      mediaType = "6";
    }
    return mediaType;
  }

  /**
   * No bound is checked, so after Integer.MAX_VALUE increments the int wraps to a negative value.
   */
  public static void incrementCallCount()
  {
    callCount = 1 + callCount;
  }

  /**
   * Takes everything after the first dot, so "photo.JPG" gives "jpg" and category "4", while
   * "clip.v2.mp4" gives "v2.mp4" and falls to "6". A name with no dot is used whole, because
   * indexOf returns -1 and substring(0) keeps the full string, so a bare "png" still counts as an
   * image.
   */
  public static String getFileCategory(String fileName)
  {
    String extension = fileName.substring(fileName.indexOf(".") + 1);
    extension = extension.toLowerCase();
    // The five image extensions map to "4", the five listed audio and video extensions to "5", and
    // everything else to "6". The comparison runs after lowercasing, so upper-case extensions
    // match too.
    if ((!extension.equals("png")) && (!extension.equals("jpg")) && (!extension.equals("jpeg")) && (!extension.equals("bmp")) && (!extension.equals("gif")))
    {
      if ((extension.equals("3gp")) || (extension.equals("mp3")) || (extension.equals("mp4")) || (extension.equals("amr")) || (extension.equals("aac")))
        fileName = "5";
      else
        fileName = "6";
    }
    else
      fileName = "4";
    return fileName;
  }

  /**
   * Returns a new list of eight report categories in a fixed order on each call, so a caller can
   * change its copy without affecting other callers.
   */
  public static List getReportTypes()
  {
    ArrayList<String> list= new ArrayList();
    list.add("刑事案件");
    list.add("治安案件");
    list.add("灾害事故");
    list.add("交通警情");
    list.add("求助咨询");
    list.add("投诉");
    list.add("举报");
    list.add("其他报警");
    return list;
  }

  /**
   * Cuts at the last dot, unlike getFileCategory, so "clip.v2.MP4" gives "mp4". With no dot,
   * lastIndexOf is -1 and the whole name comes back lowercased; a trailing dot gives "".
   */
  public static String getFileExtension(String fileName)
  {
    return fileName.substring(1 + fileName.lastIndexOf("."), fileName.length()).toLowerCase();
  }

  /**
   * Four relation choices, the last one a catch-all, in a new list on each call.
   */
  public static List getRelationTypes()
  {
    ArrayList<String> list= new ArrayList();
    list.add("陌生人");
    list.add("亲人");
    list.add("朋友");
    list.add("其他");
    return list;
  }

  /**
   * Each district is a map with the string keys "id" and "txt". The ids run from "2" to "11" as
   * strings, ten entries in all, with no "1".
   */
  public static List getDistricts()
  {
    ArrayList<Map<String,String>> list=new ArrayList<Map<String,String>>();
    Map<String,String> district = new HashMap();
    district.put("id", "2");
    district.put("txt", "罗湖区");
    list.add(district);
    // A new map is made for each entry; putting into the same map again would leave every list
    // element pointing at one map that holds only the last district.
    district = new HashMap();
    district.put("id", "3");
    district.put("txt", "福田区");
    list.add(district);
    district = new HashMap();
    district.put("id", "4");
    district.put("txt", "南山区");
    list.add(district);
    district = new HashMap();
    district.put("id", "5");
    district.put("txt", "宝安区");
    list.add(district);
    district = new HashMap();
    district.put("id", "6");
    district.put("txt", "龙岗区");
    list.add(district);
    district = new HashMap();
    district.put("id", "7");
    district.put("txt", "盐田区");
    list.add(district);
    district = new HashMap();
    district.put("id", "8");
    district.put("txt", "光明区");
    list.add(district);
    district = new HashMap();
    district.put("id", "9");
    district.put("txt", "龙华区");
    list.add(district);
    district = new HashMap();
    district.put("id", "10");
    district.put("txt", "坪山区");
    list.add(district);
    district = new HashMap();
    district.put("id", "11");
    district.put("txt", "大鹏区");
    list.add(district);
    return list;
  }

  /**
   * Builds four named groups on each call: police, traffic, linked departments and public
   * services. In each node the label is the display name, the key is the number string, and the
   * value puts an uppercase romanized syllable before each character of the name.
   */
  public static ArrayList getDepartments()
  {
    ArrayList<NodePath> departments = new ArrayList();
    // The police nodes follow policeNames order, with keys in policeNumbers order.
    NodePath group = new NodePath("公安部门");
    PathNode node = new PathNode();
    node.setLabel("公安局查号台");
    node.setKey("84463999");
    node.setValue("GONG公AN安JU局CHA查HAO号TAI台");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("局长专线");
    node.setValue("JU局ZHANG长ZHUAN专XIAN线");
    node.setKey("82498660");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("信访");
    node.setValue("XIN信FANG访");
    node.setKey("84465120");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("督察");
    node.setValue("DU督CHA察");
    node.setKey("84463471");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("户证业务");
    node.setValue("HU户ZHENG证YE业WU务");
    node.setKey("84465000");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("出入境");
    node.setValue("CHU出RU入JING境");
    node.setKey("84465490");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("网络警察");
    node.setValue("WANG网LUO络JING警CHA察");
    node.setKey("84452800");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("防诈骗热线");
    node.setValue("FANG防ZHA诈PIAN骗RE热XIAN线");
    node.setKey("81234567");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("铁路公安");
    node.setValue("TEI铁LU路GONG公AN安");
    node.setKey("25589506");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("海关缉私");
    node.setValue("HAI海GUAN关JI辑SI私");
    node.setKey("82233999");
    group.addNode(node);

    node = new PathNode();
    node.setLabel("戒毒");
    node.setValue("JIE戒DU毒");
    node.setKey("25801110");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("收教");
    node.setValue("SHOU收JIAO教");
    node.setKey("26788086");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("警察公共关系处");
    node.setValue("JING警CHA察GONG公GONG共GUAN关XI系CHU处");
    node.setKey("84464037");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("消防隐患");
    node.setValue("XIAO消FANG防YIN隐HUAN患");
    node.setKey("12350");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("森林防火");
    node.setValue("SEN森LIN林FANG防HUO火");
    node.setKey("12119");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("打捞业务");
    node.setValue("DA打LAO捞YE业WU务");
    node.setKey("26833251");
    group.addNode(node);
    departments.add(group);
    // The traffic group lists its nodes in a different order from trafficNames, so code must not
    // match them by position.
    group = new NodePath("交警");
    node = new PathNode();
    node.setLabel("交警");
    node.setValue("JIAO交JING警");
    node.setKey("84469000");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("罗湖交警");
    node.setValue("LUO罗HU湖JIAO交JING警");
    node.setKey("82235188");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("宝安交警");
    node.setValue("BAO宝AN安JIAO交JING警");
    node.setKey("27512122");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("蛇口港交警");
    node.setValue("SHE蛇KOU口GANG港JIAO交JING警");
    node.setKey("26698500");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("梅观交警");
    node.setValue("MEI梅GUAN关JIAO交JING警");
    node.setKey("83152922");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("福田交警");
    node.setValue("FU福TIAN田JIAO交JING警");
    node.setKey("83360197");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("网络警察");
    node.setValue("WANG网LUO络JIAO交JING警");
    node.setKey("84452800");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("龙岗交警");
    node.setValue("LONG龙GANG岗JIAO交JING警");
    node.setKey("28917122");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("大鹏交警");
    node.setValue("DA大PENG鹏JIAO交JING警");
    node.setKey("84457564");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("惠盐交警");
    node.setValue("HUI惠YAN盐JIAO交JING警");
    node.setKey("28684122");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("南山交警");
    node.setValue("NAN南SHAN山JIAO交JING警");
    node.setKey("26610880");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("龙华交警");
    node.setValue("LONG龙HUA华JIAO交JING警");
    node.setKey("23127399");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("车管业务");
    node.setValue("CHE车GUAN管YE业WU务");
    node.setKey("22222000");
    group.addNode(node);

    node = new PathNode();
    node.setLabel("同乐交警");
    node.setValue("TONG同LE乐JIAO交JING警");
    node.setKey("26981857");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("盐田交警");
    node.setValue("YAN盐TIAN田JIAO交JING警");
    node.setKey("25550431");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("坪山交警");
    node.setValue("PING坪SHAN山JIAO交JING警");
    node.setKey("89999110");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("交通违章");
    node.setValue("JIAO交TONG通JIAO交JING警");
    node.setKey("96897");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("口岸交警");
    node.setValue("KOU口AN岸JIAO交JING警");
    node.setKey("83395303");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("光明交警");
    node.setValue("GUANG光MING明JIAO交JING警");
    node.setKey("27555122");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("机场交警");
    node.setValue("JI机CHANG场JIAO交JING警");
    node.setKey("27776079");
    group.addNode(node);
    departments.add(group);
    // The linked-department nodes follow governmentNames order, including the two gas entries,
    // with keys in governmentNumbers order. Several nodes share the key "12345", so a key does not
    // identify a single node.
    group = new NodePath("联动部门");
    node = new PathNode();
    node.setLabel("政府热线");
    node.setValue("ZHENG政FU府RE热XIAN线");
    node.setKey("12345");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("民政");
    node.setValue("MIN民ZHENG政");
    node.setKey("12349");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("税务");
    node.setValue("SHUI税WU务");
    node.setKey("12366");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("法律咨询热线");
    node.setValue("FA法LV律ZI咨XUN询RE热XIAN线");
    node.setKey("83053830");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("市救助站");
    node.setValue("SHI市JIU救ZHU助ZHAN站");
    node.setKey("82434840");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("宝安救助站");
    node.setValue("BAO宝AN安JIU救ZHU助ZHAN站");
    node.setKey("27590594");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("龙岗救助站");
    node.setValue("LONG龙GANG岗JIU救ZHU助ZHAN站");
    node.setKey("28930450");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("劳动和社会保障");
    node.setValue("LAO劳DONG动HE和SHE社HUI会BAO保ZHANG障");
    node.setKey("12333");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("文体旅游");
    node.setValue("WEN文TI体LV旅YOU游");
    node.setKey("82002253");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("城市管理");
    node.setValue("CHENG城SHI市GUAN管LI理");
    node.setKey("12319");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("药品监督");
    node.setValue("YAO药PIN品JIAN监DU督");
    node.setKey("12345");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("环保");
    node.setValue("HUAN环BAO保");
    node.setKey("12369");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("交通运输");
    node.setValue("JIAO交TONG通YUN运SHU输");
    node.setKey("83228000");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("市场监督管理");
    node.setValue("SHI市CHANG场JIAN监DU督GUAN管LI理");
    node.setKey("12315");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("卫生和人口计划生育");
    node.setValue("WEI卫SHENG生HE和REN人KOU口JI计HUA划SHENG生YUN育");
    node.setKey("12345");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("海监渔政");
    node.setValue("HAI海JIAN监YU渔ZHENG政");
    node.setKey("83561831");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("市三防");
    node.setValue("SHI市SAN三FANG防");
    node.setKey("83071111");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("福田三防");
    node.setValue("FU福TIAN田SAN三FANG防");
    node.setKey("83151968");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("罗湖三防");
    node.setValue("LUO罗HU湖SAN三FANG防");
    node.setKey("25410022");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("南山三防");
    node.setValue("NAN南SHAN山SAN三FANG防");
    node.setKey("26562291");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("盐田三防");
    node.setValue("YAN盐TIAN田SAN三FANG防");
    node.setKey("25228507");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("宝安三防");
    node.setValue("BAO宝AN安SAN三FANG防");
    node.setKey("29996913");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("龙岗三防");
    node.setValue("LONG龙GANG岗SAN三FANG防");
    node.setKey("28945555");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("光明三防");
    node.setValue("GUANM光MING明SAN三FANG防");
    node.setKey("88211999");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("水务集团");
    node.setValue("SHUI水WU务JI集TUAN团");
    node.setKey("82137777");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("宝安水务");
    node.setValue("BAO宝AN安SHUI水WU务");
    node.setKey("29011111");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("龙岗水务");
    node.setValue("LONG龙GANG岗SHUI水WU务");
    node.setKey("89677777");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("供电局");
    node.setValue("GONG供DIAN电JU局");
    node.setKey("95598");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("燃气集团(瓶装)");
    node.setValue("RAN燃QI气JI集TUAN团PING瓶ZHUANG装");
    node.setKey("83800000");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("燃气集团(管道)");
    node.setValue("RAN燃QI气JI集TUAN团GUAN管DAO道");
    node.setKey("25199999");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("海上搜救");
    node.setValue("HAI海SHANG上SOU搜JIU救");
    node.setKey("12395");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("地震局");
    node.setValue("DI地ZHEN震JU局");
    node.setKey("83065046");
    group.addNode(node);
    departments.add(group);
    // The keys follow carrierNumbers order, but two labels carry extra parenthesised text, so
    // these labels do not all equal the carrierNames entries.
    group = new NodePath("公共服务");
    node = new PathNode();
    node.setLabel("查号台");
    node.setValue("CHA查HAO号TAI台");
    node.setKey("114");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("天气预报");
    node.setValue("TIAN天QI气YU预BAO报");
    node.setKey("12121");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("中国移动");
    node.setValue("ZHONG中GUO国YI移DONG动");
    node.setKey("10086");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("中国联通");
    node.setValue("ZHONG中GUO国LIAN联TONG通");
    node.setKey("10010");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("中国电信");
    node.setValue("ZHONG中GUO国DIAN电XIAN信");
    node.setKey("10000");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("腾讯客服");
    node.setValue("TENG腾XUN讯KE客FU服");
    node.setKey("4008812345");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("地铁公司");
    node.setValue("DI地TIE铁GONG公SI司");
    node.setKey("88960600");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("防疫灭虫（康之洁灭虫）");
    node.setValue("FANG防YI疫MIE灭CHONG虫KANG康ZHI之JIE洁");
    node.setKey("82486263");
    group.addNode(node);
    node = new PathNode();
    node.setLabel("开锁公司（开锁大王公司）");
    node.setValue("KAI开SUO锁GONG公SI司DA大WANG王");
    node.setKey("83807555");
    group.addNode(node);
    departments.add(group);
    // The groups and nodes are built fresh on each call, so changes a caller makes to them are not
    // seen by other callers.
    return departments;
  }
}
