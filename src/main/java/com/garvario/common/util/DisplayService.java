/*
 * Fills an HTML template with values from an XML record. genHtml turns the XML into a key-value
 * table, reads the template file and walks its brace-delimited placeholders in order. It copies
 * the literal text between them and replaces each placeholder with an escaped value, a check
 * marker, or markup that genSelectTag or genRadioTag build from a second XML list file. Those two
 * helpers read and parse the list file themselves, sort its keys and emit one option or radio
 * input per entry. No state is kept between calls, and each call rereads the files it needs.
 */
package com.garvario.common.util;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Objects;

public class DisplayService {
  /**
   * Each placeholder has one or more {…} parts. {name} inserts the record value. {<CHECK>}{name}
   * inserts the value plus " checked " when it is "1", or "0" when the value is absent.
   * {<SELECT>}{file}{name} and {<CODE>}{file}{name} take a list file relative to leadingPath.
   * {<RADIO>}{file}{name}{V} adds an orientation part. Everything before the first "{" is copied
   * unchanged, and a missing marker or brace returns the raw template.
   */
  public String genHtml(boolean isDebug, String xmlStr, String leadingPath, String htmlFilename) {
    int pos_beg   = 0;                // position begin
    int pos_end   = 0;                // position end
    String  attr  = "";               // attribute
    String value  = "";
    String htmlStr = "";
    String tempStr = "";              // return String
    String TagFilePath = "";          // data file path for select、radio、code
    boolean ok     = true;
    boolean checkTag  = false;
    boolean radioTag  = false;
    boolean selectTag = false;
    boolean codeTag   = false;
    boolean radioVert = false;        // radio button vertical
    String strCN = this.getClass().getName();

    Log.debug(isDebug, strCN+">>genHtml begin !!");

    // for xmlTable empty
    if(xmlStr == null) xmlStr = "";

    // get xmlTable
    DataExchange de = new DataExchange();
    Hashtable xmlTable = de.XMLtoHashtable(xmlStr);

    // get htmlStr
    FileService fs = new FileService();
    htmlStr = fs.FileToString(leadingPath+htmlFilename);

    // check format tag
    pos_beg = htmlStr.indexOf( "<!--Format Tag Start-->" );
    pos_end = htmlStr.indexOf( "<!--Format Tag End-->" );

    // Only the presence of both markers is checked. Placeholder scanning starts at the first "{"
    // after the start marker and is not bounded by the end marker.
    if(pos_beg == -1 || pos_end == -1 ){
      Log.warn(strCN+"!!Cannot find Format Tag!!");
      return htmlStr;
    }

    // pos_end is searched from pos_beg, so a "}" placed before the first "{" is skipped.
    pos_beg = htmlStr.indexOf("{", pos_beg );
    pos_end = htmlStr.indexOf("}", pos_beg );

    // check result set tag
    if( pos_beg == -1 || pos_end == -1 ){
      Log.warn(strCN+"!!Cannot find ResultSet Tag!!");
      return htmlStr;
    }

    // initialize tempStr
    tempStr = htmlStr.substring(0, pos_beg );

    // On entry to each pass, pos_beg and pos_end bracket the current placeholder's first part, and
    // tempStr holds all output up to its "{".
    while(pos_beg >= 0){
        attr = htmlStr.substring( pos_beg+1, pos_end );

        // check attribute
        if( attr.equals("<CHECK>") ) {
            checkTag = true;
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            attr = htmlStr.substring( pos_beg+1, pos_end );
        }

        if( attr.equals("<SELECT>") ) {
            selectTag = true;
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            // The path part is joined to leadingPath with no separator added; for example,
            // leadingPath "/tpl/" and {opts.xml} give /tpl/opts.xml.
            TagFilePath = leadingPath + htmlStr.substring( pos_beg+1, pos_end );
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            attr = htmlStr.substring( pos_beg+1, pos_end );
        }

        if( attr.equals("<RADIO>")){
            radioTag = true;
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            TagFilePath = leadingPath + htmlStr.substring( pos_beg+1, pos_end );
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            attr = htmlStr.substring( pos_beg+1, pos_end );
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            // Only the exact text "V" selects vertical layout; {H}, {v} or anything else keeps the
            // buttons on one line.
            radioVert = htmlStr.substring( pos_beg+1, pos_end ).equals("V");    // radio button vertical
        }
        if( attr.equals("<CODE>"))  {
            codeTag = true;
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            TagFilePath = leadingPath + htmlStr.substring( pos_beg+1, pos_end );
            pos_beg = htmlStr.indexOf("{", pos_end );
            pos_end = htmlStr.indexOf("}", pos_beg );
            attr = htmlStr.substring( pos_beg+1, pos_end );
        }

        // With a non-empty record, a key absent from it gives value null. The select and radio
        // builders treat null as "", and the check branch writes "0".
        if( !xmlTable.isEmpty() ) {
          value = (String)xmlTable.get( attr );
          if(checkTag){
            if(value !=null){
                // For example, value "1" writes "1 checked " and value "0" writes just "0".
                tempStr += escapeHtml(value) + (value.equals("1")?" checked ":"");
            }else{
                tempStr += "0";
            }
          }
          // A list file that yields no entries gives null, which writes nothing.
          if(radioTag) tempStr += Objects.toString(genRadioTag(isDebug, TagFilePath, attr, value, radioVert), "");
          if(selectTag) tempStr += Objects.toString(genSelectTag(isDebug, TagFilePath, attr, value), "");
          if(codeTag) tempStr += de.CodeToChinese(isDebug, TagFilePath, attr, value);
          if(!checkTag && !radioTag && !selectTag && !codeTag){
            if(value != null){
                tempStr += escapeHtml(value);
            }else{
                tempStr += "";
            }
          }
        }else{
          // An empty record, which includes null or empty xmlStr, blanks plain, check and code
          // fields. Radio and select still list their options: radio then checks its first entry,
          // and select marks none unless a key is empty.
          value = "";
          if(checkTag) tempStr += "";
          if(radioTag) tempStr += Objects.toString(genRadioTag(isDebug, TagFilePath, attr, value, radioVert), "");
          if(selectTag) tempStr += Objects.toString(genSelectTag(isDebug, TagFilePath, attr, value), "");
          if(codeTag) tempStr += "";
          if(!checkTag && !radioTag && !selectTag && !codeTag) tempStr += "";
        }

        // Flags reset for every placeholder, so a marker affects only the field that follows it.
        checkTag = false;                       // new check tag
        radioTag = false;                       // new radio tag
        selectTag = false;                      // new select tag
        codeTag = false;                        // new code tag

        // After the last "}", the rest of the template is appended and the loop ends. A "{" with
        // no "}" after it is plain text too.
        pos_beg = htmlStr.indexOf("{", pos_end );
        // The check looks from the next "{", so a "}" that appears only before it does not count.
        if( pos_beg >= 0 && htmlStr.indexOf("}", pos_beg ) < 0 ) pos_beg = -1;
        if( pos_beg >= 0 ){
            // The literal text between this "}" and the next "{" is copied as is; for "A{x},
            // {y}B", the ", " is copied here before y is handled.
            tempStr += htmlStr.substring( pos_end+1, pos_beg );
            pos_end = htmlStr.indexOf("}", pos_beg );
        }else {
            tempStr += htmlStr.substring( pos_end+1, htmlStr.length() );
        }
    }

    Log.debug(isDebug, strCN+">>genHtml End!!");

    return tempStr;
  }

  /**
   * Replaces the five HTML-special characters so record text cannot end a tag or quoted attribute.
   * For example, a<'b becomes a&lt;&#39;b.
   */
  private static String escapeHtml(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Builds one <option> per entry of the list file at path, with the key as value and the entry
   * text as label, and marks the entry whose key equals value as selected. It returns null if the
   * file yields an empty table or any step throws, and errors are only logged. name appears only
   * in the log message.
   */
  public String genSelectTag(boolean isDebug, String path, String name, String value){
    String rtStr = null;
    String strCN = this.getClass().getName();

    if( value == null) value = "";

    try{
      String filename = path;                                   // get data xml file path
      FileService fs = new FileService();                       // get FileService
      String xmlStr = fs.FileToString(filename);                // get string from file

      DataExchange de = new DataExchange();                     // get DataExchange
      try{
        Hashtable xmlTable = de.XMLtoHashtable(xmlStr);         // convert string to hashtable

        if(!xmlTable.isEmpty()){

          Object[] keyset = xmlTable.keySet().toArray();        // sort the key in hashtable
          // Keys are sorted in natural order, so string keys "10" and "2" come out as 10 then 2.
          // Arrays.sort throws if the keys are not mutually comparable, and the inner catch logs
          // that.
          Arrays.sort(keyset);

          String isSelected = null;
          StringBuffer buff = new StringBuffer();

          for(int i=0;i<keyset.length;i++){
            Log.debug(isDebug, strCN+">>"+keyset[i].toString()+" : "+value);
            // isSelected closes the single-quoted value attribute; key "2" with value "2" yields
            // <option value='2' selected >Label</option>.
            isSelected = (keyset[i].toString().equals(value)? "' selected ":"'");
            buff.append("<option value='"+keyset[i].toString()+isSelected+">"+xmlTable.get(keyset[i]).toString()+"</option>");
          }

          rtStr = buff.toString();
          buff = null;
        }
        xmlTable = null;
      }catch(Exception e){
        Log.error(strCN+"!!SelectTag Name: "+name+" xmlTable Error: "+e.getMessage());
      }
    }catch(Exception e){
      Log.error(strCN+"!!get XML Error : "+e.getMessage());
    }
    return rtStr;
  }

  /**
   * Follows the same flow as genSelectTag but emits <input type=radio> elements named name,
   * appending " <br> " after each label when vertical is true.
   */
  public String genRadioTag(boolean isDebug, String path, String name, String value, boolean vertical){
    String rtStr = null;
    String strCN = this.getClass().getName();

    if( value == null) value = "";

    try{
      String filename = path;                                   // get data xml file path
      FileService fs = new FileService();                       // get FileService
      String xmlStr = fs.FileToString(filename);                // get string from file

      DataExchange de = new DataExchange();                     // get DataExchange
      try{
        Hashtable xmlTable = de.XMLtoHashtable(xmlStr);         // convert string to hashtable

        if(!xmlTable.isEmpty()){

          Object[] keyset = xmlTable.keySet().toArray();        // sort the key in hashtable
          Arrays.sort(keyset);

          StringBuffer buff = new StringBuffer();

          for(int i=0;i<keyset.length;i++){
            Log.debug(isDebug, strCN+">>"+keyset[i].toString()+" : "+value);
            String ischecked = (keyset[i].toString().equals(value)? "' checked ":"'");
            // With no current value, the first sorted entry is checked, so the group starts with
            // one selection. A null value was already turned into "" above.
            if( value.equals("") )
              if( i == 0 ) ischecked = "' checked ";
            String isvertical = (vertical?" <br> ":"");
            buff.append("<input type=radio name="+name+" value='"+keyset[i].toString()+ischecked+">"+xmlTable.get(keyset[i]).toString()+isvertical);
          }

          rtStr = buff.toString();
          buff = null;
        }
        xmlTable = null;
      }catch(Exception e){
        Log.error(strCN+"!!RadioTag Name: "+name+" xmlTable Error: "+e.getMessage());
      }
    }catch(Exception e){
      Log.error(strCN+"!!get XML Error : "+e.getMessage());
    }
    return rtStr;
  }
}
