package com.garvario.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Category;

/**
 * 将 VO 转为字串<BR>
 * 或将字串转为 VO <BR>
 * 其中 VO 中之顺序设定被 template 所使用 <BR>
 * <BR>
 * <BR>
 * 应用范例 :<BR>
 * VO001 package vo ;<BR>
 * VO001 import org.apache.commons.beanutils.* ;<BR>
 * class Vo001 {<BR>
 * 	private String id ;<BR>
 * 	private String pwd ;<BR>
 * 	public String getId() {<BR>
 * 		return id ;<BR>
 * 	}<BR>
 * 	public void setId(String id) {<BR>
 * 		this.id = id ;<BR>
 * 	}<BR>
 * 	public String getPwd() {<BR>
 * 		return pwd ;<BR>
 * 	}<BR>
 * 	public void setPwd(String pwd) {<BR>
 * 		this.pwd = pwd ;<BR>
 * 	}<BR>
 * }<BR>
 * <BR>
 * <BR>
 * StringFormat s = new StringFormat("id,pwd", ",") ;<BR>
 *  	vo.Vo001 vo01 = new Vo001() ;<BR>
 *		vo01.setId("cs") ;<BR>
 *		vo01.setPwd("cs") ;<BR>
 *		String rs = s.converVoToString(vo01) ;<BR>
 *		vo.Vo001 vo02 = (vo.Vo001)s.converStringToVo(rs,vo01.getClass()) ;<BR>
 *    <BR>
 */
public class StringFormat {

	// 共用的 logger
	private static Category log = Category.getInstance(StringFormat.class.getName());
	// 预设分隔字元 (unit separator)
	private static final char CH = (char) 31;
	// 转换后字串分隔字符
	private String delim;
	// 将 VO 转为字串时用
	private StringBuffer sbf;
	// 已写入 sbf 之栏位数, 决定是否加分隔字元
	private int fieldCount;
	// template
	private String template;
	// template 分隔方式
	private String delimForTemplate;

	/*
	 * (non-Javadoc)
	 *  使用预设分隔字符 : CH 当分隔字元
	 */
	public StringFormat() {
		// Without a template, only append, formatString and converStringToArray work; the
		// template-based methods throw.
		this.delim = new Character(CH).toString();
		this.sbf = new StringBuffer();
	}

	/*
	 * (non-Javadoc)
	 * @param delim 指定转换字串分隔字元
	 */
	public StringFormat(String delim) {
		this.delim = delim;
		this.sbf = new StringBuffer();
	}

	/*
	 * (non-Javadoc)
	 * @param template 格式字串
	 * @param delimForTemplate 指定 template 分隔字符
	 */
	public StringFormat(String template, String delimForTemplate) {
		// delimForTemplate only splits the template names; output values are still joined and
		// split with CH.
		this.delim = new Character(CH).toString();
		this.template = template;
		this.delimForTemplate = delimForTemplate;
		this.sbf = new StringBuffer();
	}

	/*
	 * (non-Javadoc)
	 * @return 取得 template 之格式
	 */
	private List getTemplateList() {
		if (template == null) {
			log.fatal("请先设定template格式");
			throw new RuntimeException("请先设定template格式");
		}
		// Each character of delimForTemplate is a separator and empty tokens are skipped, so
		// "id,,pwd" with "," gives two names.
		StringTokenizer st = new StringTokenizer(template, delimForTemplate);
		List list = new ArrayList();
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}

	/**
	 * 以字串形式合并资料
	 * @param objVO
	 * @return 作连接字串处理，字串连接时最后之字串不加分隔字元
	 */
	private String merge(Object objVO) {

		// This replaces the shared buffer, so anything collected through append() and not yet
		// taken by formatString() is lost.
		sbf = new StringBuffer();
		fieldCount = 0;
		Map map = describeVO(objVO);
		List list = getTemplateList();
		// Names are checked first so an unknown name fails with its 1-based position rather than
		// being written out.
		checkTemplate(list, map);
		for (int i = 0; i < list.size(); i++) {
			if (fieldCount++ > 0) {
				sbf.append(this.delim);
			}
			// A null property value is appended as the text "null".
			sbf.append(map.get(list.get(i)));
		}
		return sbf.toString();
	}

	/*
	 * (non-Javadoc)
	 * @param objVO Value Object
	 * @return 利用 PropertyUtils 将 VO 的值设定至 map 中
	 */
	private Map describeVO(Object objVO) {
		try {
			// The map holds every readable property, including "class" from getClass().
			return PropertyUtils.describe(objVO);
		} catch (Exception e) {
			log.fatal("设定 VO 转为字串时发生异常状况 " + e);
			throw new RuntimeException("设定 VO 转为字串时发生异常状况 " + e);
		}
	}

	/**
	 * 将 VO 转为字串
	 * @param objVO Value Object
	 * @return 依 Template 中之设定转为字串
	 */
	public String converVoToString(Object objVO) {
		return merge(objVO);
	}

	/*
	 * (non-Javadoc)
	 * @param list
	 * @param map 检查 list 中之 Template 对于 map 中之可用性
	 */
	private void checkTemplate(List list, Map map) {
		for (int i = 0; i < list.size(); i++) {
			if (!map.containsKey(list.get(i))) {
				log.fatal("Template 设定有误 , 第 " + (i + 1) + " 个位置 " + list.get(i) + " 有误 , 该方法不在于 Value Object 中");
				throw new RuntimeException("Template 设定有误 , 第 " + (i + 1) + " 个位置 " + list.get(i) + " 有误 , 该方法不在于 Value Object 中");
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @param inputString 输入之字串
	 * @param objVO 输入之 value object
	 * @return 将字串依 Template 之 position 设定至 VO
	 */
	private Object merge(String inputString, Object objVO) {
		List list = getTemplateList();
		String[] stringArray = converStringToArray(inputString);
		// The fresh instance is described only so checkTemplate can see which property names
		// exist.
		Map map = describeVO(objVO);
		checkTemplate(list, map);

		try {
			for (int i = 0; i < list.size(); i++) {
				// Each value is set as a String, so the property's setter must take a String.
				// Surplus input fields are ignored; too few fields fail here and are rethrown as
				// RuntimeException.
				PropertyUtils.setSimpleProperty(objVO, list.get(i).toString(), stringArray[i]);
			}
			return objVO;
		} catch (Exception e) {
			log.fatal("将字串转为ValueOject时发生异常状况" + e);
			throw new RuntimeException("将字串转为ValueOject时发生异常状况" + e);
		}
	}

	/**
	 * 将字串转为 Value Object
	 * @param inputString
	 * @param voClass Value Object
	 * @return 将 Template 之 position 之值转为 VO
	 */
	public Object converStringToVo(String inputString, Class voClass) {
		Object objVO = null;
		try {
			// voClass needs an accessible no-argument constructor.
			objVO = voClass.newInstance();
		} catch (Exception e) {
			log.fatal("依 value object 的 class 建立 Instance 异常 " + e);
			throw new RuntimeException("依 value object 的 class 建立 Instance 异常 " + e);
		}
		return merge(inputString, objVO);
	}

	/*
	 * (non-Javadoc)
	 * @param inputString
	 * @return 将字串转为 map
	 */
	private Map merge(String inputString) {
		List list = getTemplateList();
		String[] stringArray = converStringToArray(inputString);
		// If the template repeats a name, the later field's value is kept.
		Map map = new HashMap();
		// The field count must equal the template name count exactly; "a,b" against one field is
		// rejected.
		if (list.size() != stringArray.length) {
			log.fatal("Template 和 输入之字串无法转换,Template 的长度 = " + list.size() + " ,  输入之字串长度 = " + stringArray.length);
			throw new RuntimeException("Template 和 输入之字串无法转换,Template 的长度 = " + list.size() + " ,  输入之字串长度 = "
					+ stringArray.length);
		}
		for (int i = 0; i < list.size(); i++) {
			map.put(list.get(i), stringArray[i]);
		}
		return map;
	}

	/**
	 * 将字串转为 map <BR>
	 * 设定 keys 为 template 中之 position 值<BR> 
	 * value 为 template 中 position 所对应之 inputString position之值
	 * @param inputString 查询对象字串
	 * @return Map
	 */
	public Map converStringToMap(String inputString) {
		return merge(inputString);
	}

	/**
	 * 将每个字串以 delim 作拼接
	 * @param inputString 待拼接字串
	 */
	public void append(String inputString) {
		// Only the first string is written without a leading delimiter, even when it is empty.
		if (fieldCount++ > 0) {
			sbf.append(this.delim);
		}
		sbf.append(inputString);
	}

	/**
	 * <br>
	 * 以之前设定之 delim 格式将字串作连接<br>
	 * 并将拼接过之 string buffer 清除以利作另一次字串拼接
	 * @return 并将拼接过之 string buffer 清除以利作另一次字串拼接
	 */
	public String formatString() {
		String formatString = sbf.toString();
		// The buffer is reset so the next append sequence starts empty.
		sbf = new StringBuffer();
		fieldCount = 0;
		return formatString;
	}

	/**
	 * @param inputString
	 * @return 将一字串以 delim 作分割存入 String Array
	 */
	public String[] converStringToArray(String inputString) {
		// This uses the current delim, so setDelim changes both joining and splitting.
		return STRING.split(inputString, this.delim);
	}

	/**
	 * @return
	 * 取得分隔字符
	 */
	public String getDelim() {
		return delim;
	}

	/**
	 * @param string
	 * 设定分割字符
	 */
	public void setDelim(String string) {
		delim = string;
	}

	public static void main(String[] args) {
	}
}
