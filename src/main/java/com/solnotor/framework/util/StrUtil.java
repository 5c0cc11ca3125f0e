package com.solnotor.framework.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Title: StrUtil</p>
 * <p>Description: 문자열 처리 유틸리티</p>
 */

public class StrUtil {
	/**
	 * CRLF is chosen only when the processor architecture reports "x86". The operating system
	 * plays no part.
	 */
	public static String DEF_LINE_FEED = 
			System.getProperty("os.arch").equals("x86") ? "\r\n" : "\n";

	public static String DEF_FILE_SEP = 
			System.getProperty("file.separator");
			
	/**
	 * 예외의 스택 트레이스를 문자열로 반환함.
	 */
	public static String trace(Exception e) {

		// If writing the trace fails, "" is returned.
		StringWriter out = new StringWriter();
		String report = "";
		try
		{
			e.printStackTrace(new PrintWriter(out));
			report = out.toString();
			out.close();
		}
		catch (Exception ex)
		{
			e.printStackTrace();
		}
		return report;
	}

  	/**
  	 * 문자열이 숫자형으로 변환 가능한지 알아냄.
  	 * @param strText 입력 문자열
  	 * @return true : 숫자형, false : 문자형
  	 */
	public static boolean isNumeric(String strText) {

		try
		{
			// Anything BigDecimal accepts counts, including "1e3" and "-2.5". Null ends up in the
			// catch and gives false.
			new BigDecimal(strText.toString());
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * 동일한 문자열을 지정된 개수만큼 반복시킴.
	 * @param intNumber 반복개수
	 * @param strPadChar 대치문자
	 * @return 반복문자열
	 */
	public static String getString(int intNumber, String strPadChar) {

		int intCnt;
		StringBuffer sbBuffer = new StringBuffer();
		// A count of zero or less gives "".
		for (intCnt = 0; intCnt < intNumber; intCnt++)
			sbBuffer.append(strPadChar);

		return (sbBuffer.toString());
	}
	
	/**
	 * 문자열중 앞에서 지정된 길이만큼 문자열의 일부를 구함.
	 * @param strText 입력 문자열
	 * @return 입력 길이만큼 일부 문자열
	 */
	public static String getLeft(String strText, int intLength) {
		if(intLength == 0) return "";
		if(strText.length() <= 0) return "";
		if(intLength >= strText.length()) return strText;

		return strText.substring(0, intLength);
	}

	/**
	 * 문자열중 뒤에서 지정된 길이만큼 문자열의 일부를 구함(스트링 길이가 짧으면 왼쪽에 zero를 추가).
	 * @param strText 입력 문자열
	 * @return 입력 길이만큼 일부 문자열
	 */
	public static String getRight(String strText, int intLength) {

		// Only shorter numeric text is zero-padded on the left. Example: getRight("7", 3) gives
		// "007", while shorter non-numeric text comes back unchanged.
		if (strText.length() < intLength)
		{
			if (isNumeric(strText))
			{
				while (strText.length() < intLength)
					strText = "0" + strText;
				return strText;
			}
			else
				return strText;
		}

		strText = strText.substring(strText.length() - intLength);
		return strText;
	}

	/**
	 * 문자열에서 정해진 부분에서 절삭한 문자열의 부분 문자열의 순서를 구함.
	 * @param strText 입력 문자열
	 * @param strSeparator 구분자 문자열
	 * @param intStartPos 시작 위치
	 * @return 부분 문자열 위치 정수값
	 */
	public static int getInStr(String strText, int intStartPos, String strSeparator) {

		// intStartPos is 0-based, but the result is a 1-based position, or 0 when the separator is
		// not found. Example: getInStr("a,b", 0, ",") gives 2.
		return (strText.indexOf(strSeparator, intStartPos)+1);
	}

	/**
	 * 문자열 처리중 지정된 길이만큼을 부분 문자열을 추출함.
	 * @param strText 입력 문자열
	 * @param intStart 시작 위치
	 * @return 부분 문자열
	 */
	public static String getMid(String strText, int intStart)
	{
		return getMid(strText, intStart, strText.length());
	}

	/**
	 * 문자열 처리중 지정된 길이만큼을 부분 문자열을 추출함.
	 * @param strText 입력 문자열
	 * @param intStart 시작 위치
	 * @param intLength 길이
	 * @return 부분 문자열
	 */
	public static String getMid(String strText, int intStart, int intLength) {

		int intTextLength = strText.length();
		// intStart is 1-based. A length that runs past the end returns the rest of the text.
		// Example: getMid("abcdef", 2, 3) gives "bcd", and a start past the end gives "".
		if (intStart - 1 >= intTextLength)
			return "";

		if (intStart - 1 + intLength > intTextLength)
			return strText.substring(intStart - 1);

		return strText.substring(intStart - 1, intStart - 1 + intLength);
	}

	/**
	 * 날짜값을 9999.100일경우 앞에 9999로 변환.
	 * @param strDateText 입력 문자열
	 * @return 9999년 날짜
	 */
	public static String getDateString(String strDateText) {

		String firstName = "";
		// The tokenizer skips leading dots, so ".5" gives "5", and input with no tokens gives "".
		// The part before the first dot is capped at 8 characters, so "123456789.1" gives
		// "12345678".
		StringTokenizer st = new StringTokenizer(strDateText, ".");
		if(st.hasMoreTokens()){
			firstName = st.nextToken();
		}
		if (firstName.length() < 8)
			return firstName;

		return firstName.substring(0,8);
	}

	/**
	 * 바이너리데이터를 문자형 데이터로 변환.
	 * @param input 입력 바이너리 데이터
	 * @return 스트링변환 문자열
	 */
	public static String byteArrayToString( byte[] input ){

		// Bytes are decoded with the platform default charset.
		return new String(input, 0, input.length);

	}

	/**
	 * 문자열에서 처음 나오는 지정 문자열을 제거.
	 * @param inputString 입력 문자열
	 * @param delString 제거할 문자열
	 * @return 제거된 문자열
	 */
  	public static String removeString(String inputString, String delString){

		int len = inputString.length();
		int found = inputString.indexOf(delString);
		// Only the first occurrence is removed. An empty delString leaves the input unchanged.
		if(found == -1) return inputString;

		return (inputString.substring(0, found) + inputString.substring(found + delString.length(), len));

	}

	/**
	 * 문자열의 맨처음 한자리만 대문자로 전환.
	 * @param inputString 입력 문자열
	 * @return 치환된 문자열
	 */
	public static String toCapital(String inputString){

		int length = inputString.length();
		// Input must have at least one character. All characters after the first are lowercased.
		return (inputString.substring(0,1).toUpperCase()) + (inputString.substring(1,length).toLowerCase());
	}

	/**
	 * 파일명에서 확장자 제거.
	 * @param fileName 파일명
	 * @return 확장자가 제거된 파일명
	 */
	public static String deleteExtension(String fileName){
		String firstName = fileName;
		// Everything from the first dot is removed, so "a.tar.gz" gives "a". A leading dot is
		// skipped, so ".profile" gives "profile".
		StringTokenizer st = new StringTokenizer(fileName, ".");
		if(st.hasMoreTokens()){
			firstName = st.nextToken();
		}

		return firstName;
	}

	/**
	 * 디렉토리 경로 설정.
	 * @param dirName 디렉토리명
	 * @return 경로가 포함된 디렉토리명
	 */
	public static String setDirectoryPath(String dirName){
		String newString = null;
		// Only one trailing slash or backslash is removed before "/" is appended, so "dir\\" gives
		// "dir/".
		if(dirName.endsWith("\\") || dirName.endsWith("/")){
			newString = dirName.substring(0, (dirName.length()-1));
		}else{
			newString = dirName;
		}

		return newString + "/";
	}

	/**
	 * 문자열(delimiter 포함)을 Vector로 변환.
	 * @param strText 입력 문자열
	 * @param strDelim 구분자 문자열
	 * @return 문자열 스택값
	 */
	public static Vector strSequenceToVector (String strText, String strDelim) {

		Vector vecConvert = new Vector();

		//특수문자 변환
		strText = replace(strText, "&lt;", "<");
		strText = replace(strText, "&gt;", ">");
		StringTokenizer stToken = new StringTokenizer(strText, strDelim);
	  	while (stToken.hasMoreTokens()) {
			vecConvert.add(stToken.nextToken().trim());
	  	}
	  	return vecConvert;
	}

	/**
	 * 길이로 잘라야 할 텍스트 구분.
	 * @param strText 입력 문자열
	 * @param intLength 길이
	 * @return 절삭된 문자열
	 */
	public static String cutByLength (String strText, int intLength) {

		return cutByLength(strText, intLength, "...");
	}

	/**
	 * 길이로 잘라야 할 텍스트 구분하여 접미사 붙임.
	 * @param strText 입력 문자열
	 * @param intLength 길이
	 * @param strSuffix 접미사
	 * @return 절삭된 문자열
	 */
	public static String cutByLength (String strText, int intLength, String strSuffix)
	{
		String strSrcText = (strText == null) ? null : strText.trim();

		if (strSrcText == null || strSrcText.equals(""))
			return "";

		// Only text strictly shorter than intLength escapes the suffix. For example, "abc" with
		// length 3 gives "abc...". Length is measured after trimming.
		if (strSrcText.length() < intLength)
			return strSrcText;

		return (strSrcText.substring(0, intLength) + strSuffix);
	}

	/**
	 * 요청 값을 가져옴(초기화).
	 * @param strParam 파라메터 변수
	 * @param strInitValue 초기값
	 * @return 가져온 문자열
	 */
	public static String getInitParam (String strParam, String strInitValue)
	{
		//파라미터 널값 처리
		if (strParam == null) {
			return strInitValue;
		}
		return strParam;
	}

	/**
	 * 요청 값을 가져옴(초기화).
	 * @param strParam 파라메터 변수
	 * @param intInitValue 초기값
	 * @return 가져온 정수값
	 */
	public static int getInitParam (String strParam, int intInitValue)
	{
		//파라미터 널값 처리
		if (strParam == null || strParam.equals(""))
			return intInitValue;

		// Non-integer text throws NumberFormatException.
		return Integer.parseInt(strParam);
	}


	/**
	 * 8859_1형 문자열을 KSC5601로 변환.
	 * @param strSrcText 입력 문자열
	 * @return 변환 문자열
	 */
	public static String toKorean (String strSrcText) {
	    try{
			if (strSrcText == null) {
				return "";
			}
	        // The characters are read back as Latin-1 bytes and decoded as KSC5601. Characters
	        // outside Latin-1 become '?' before decoding.
	        return new String(strSrcText.getBytes("8859_1"), "KSC5601");
	    } catch (UnsupportedEncodingException e) {
	        return "";
	    }
	}

	/**
	 * KSC5601형 문자열을 8859_1로 변환.
	 * @param strSrcText 입력 문자열
	 * @return 변환 문자열
	 */
	public static String toUniCode (String strSrcText) {
		try{
			if (strSrcText == null) {
				return "";
			}
			return new String(strSrcText.getBytes("KSC5601"),"8859_1");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * UTF-8형 문자열을 KSC5601로 변환.
	 * @param strSrcText 입력 문자열
	 * @return 변환 문자열
	 */
	public static String toUTF (String strSrcText) {
		try{
			if (strSrcText == null) {
				return "";
			}
			return new String(strSrcText.getBytes("UTF-8"),"KSC5601");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

  	/**
  	 * 지정된 문자열을 치환.
  	 * @param strText 입력 문자열
  	 * @param strFind 찾을 문자열
  	 * @param strReplace 치환할 문자열
  	 * @return 치환된 문자열
  	 */
	public static String replace (String strText, String strFind, String strReplace) {

		StringBuffer sbBuffer = new StringBuffer();
		int intCnt;
		if (strText == null || strFind == null || strReplace == null) {
			return "";
		}
		// Each match adds one level of recursion on the remaining text. Any null argument gives ""
		// rather than the input.
		intCnt = strText.indexOf(strFind);
		if (intCnt == -1)
		{
			return strText;
		}
		sbBuffer.append(strText.substring(0, intCnt) + strReplace);
		// When the match ends the string there is nothing left to process, so the recursion stops
		// here.
		if (intCnt + strFind.length() < strText.length()) {
			sbBuffer.append(replace(strText.substring(intCnt + strFind.length(), strText.length()), strFind, strReplace));
		}
		return sbBuffer.toString();
	}

	/**
	 * 따옴표 쿼리용 문자열을 '를 ''로 치환.
	 * @param strText 입력 문자열
	 * @return 치환된 문자열
	 */
	public static String toQuote (String strText) {
		return replace(strText, "'", "''");
	}

	/**
	 * 캐리지 리턴\n를 html용 문자열을 <br>로 바꿈.
	 * @param strText 입력 문자열
	 * @return 치환된 문자열
	 */
	public static String crToBr (String strText) {

	    if (strText == null) {
	        return "";
	    }
	    return replace(strText, "\n", "<br>");
	}

	/**
	 * 지정된 문자열이 주어진 길이가 되도록 지정된 문자로 패딩.
	 * @param input 입력 문자열
	 * @param ch 패딩문자
	 * @param len 지정 길이
	 * @return 패딩된 문자열
	 */
	public static String padding(String input , int len , char ch) {
		// Input longer than len is truncated to len characters.
		char[] tempArray = new char[len];
		for(int i = 0; i < len; i++) {
			if(input.length() > i) {
				tempArray[i] = input.charAt(i);
			} else {
				tempArray[i] = ch;
			}
		}
		return new String(tempArray);
	}

	/**
	 * 지정된 문자열이 주어진 길이가 되도록 지정된 문자로 패딩.
	 * @param ch 패딩문자
	 * @param len 지정 길이
	 * @return 패딩된 문자열
	 */
	public static String padding(int len , char ch)
	{
		return padding("", len, ch);
	}

	/**
	 * ZERO패딩(fill zero).
	 * @param intSrcNo 입력 정수값
	 * @param intTotalLen 최종 길이
	 * @return 패딩된 문자열
	 */
	public static String padZeros (int intSrcNo, int intTotalLen) {

		// A number already as long as intTotalLen or longer is returned unchanged. Example:
		// padZeros(42, 5) gives "00042".
		String strSrcNo = String.valueOf(intSrcNo);
		int intFillZero = intTotalLen - strSrcNo.length();
		int intCnt;
		StringBuffer sbBuffer = new StringBuffer();
		if (intFillZero > 0) {
		for (intCnt = 1; intCnt <= intFillZero; intCnt++)
			sbBuffer.append('0');
		}
		sbBuffer.append(strSrcNo);

		return sbBuffer.toString();
	}

  	/**
  	 * 특정캐리터 패딩.
  	 * @param strSrc 입력 문자열
  	 * @param chrPadChar 패딩문자
  	 * @param intTotalLen 최종 길이
  	 * @return 패딩된 문자열
  	 */
	public static String padLeftChar (String strSrc, char chrPadChar, int intTotalLen) {

		int intFillZero = intTotalLen - strSrc.length();
		int intCnt = 0;

		StringBuffer sbBuffer = new StringBuffer();
		if (intFillZero > 0) {
		for (intCnt = 1; intCnt <= intFillZero; intCnt++)
			sbBuffer.append(chrPadChar);
		}
		sbBuffer.append(strSrc);

		return sbBuffer.toString();
	}

  	/**
  	 * 특정캐리터 패딩.
  	 * @param strEncoding 인코딩
  	 * @param strSrc 입력 문자열
  	 * @param chrPadChar 패딩문자
  	 * @param intTotalLen 최종 길이
  	 * @return 패딩된 문자열
  	 */
	public static String padRightChar (String strEncoding, String strSrc, char chrPadChar, int intTotalLen) {

		int intCnt = 0;
		int intFillSize = 0;
		StringBuffer sbBuffer = null;
		
		try {
			// The length is measured in encoded bytes, not characters. For example, "가" in UTF-8
			// is 3 bytes, so a total of 5 appends 2 pad characters.
			intFillSize = intTotalLen - strSrc.getBytes(strEncoding).length;
			// Null is returned when the text already fills or exceeds the byte length, and also
			// for an unknown encoding.
			if (intFillSize <= 0) {
				return null;
			}

			sbBuffer = new StringBuffer();
			sbBuffer.append(strSrc);


			if (intFillSize > 0) {
				for (intCnt = 1; intCnt <= intFillSize; intCnt++) {
					sbBuffer.append(chrPadChar);
				}
			}

		}
		catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
			return null;
		}

		return sbBuffer.toString();
	}

	/**
	 * & 문자를 &amp;로 변환.
	 * @param strSrcText 입력 문자열
	 * @return 변환된 문자열
	 */
	public static String tagToText(String strSrcText)
	{
		String sBuffer = null;

		if (strSrcText == null || strSrcText.equals("")) {
			return "";
		}
		sBuffer = strSrcText;
		sBuffer = replace(sBuffer, "&", "&amp;");

		return sBuffer;
	}

  	/**
  	 * 특수태그를 원문 문자열로 변환.
  	 * @param strSrcText 입력 문자열
  	 * @return 변환된 원문 문자열
  	 */
	public static String textToTag(String strSrcText) {

		String sBuffer = null;

		if (strSrcText == null || strSrcText.equals("")) {
			return "";
		}
		sBuffer = strSrcText;
		// "&amp;" is decoded first, so "&amp;quot;" ends up as a double quote after the next step.
		sBuffer = replace(sBuffer, "&amp;", "&");
		sBuffer = replace(sBuffer, "&quot;", "\"");
		sBuffer = replace(sBuffer, "&#039;", "'");

		return sBuffer;
	}
    
  	/**
  	 * 문자열을 스플릿하여 백터형으로 반환
  	 * @param strPhase 입력 문자열
  	 * @param strDelim 구분자 문자열
  	 * @return 문자열 백터
  	 */
	  public static Vector split(String strPhase, String strDelim) {
	    Vector vKorPhase = new Vector();
	    StringTokenizer stToken = new StringTokenizer(strPhase, strDelim);
	    while (stToken.hasMoreElements())
	    {
	      vKorPhase.add(stToken.nextToken().trim());
	    }
	    return vKorPhase;
	  }



    /**
     * 원 포멧을 구함.
     * @param strValue 입력 문자열
     * @return 원 포멧 문자열
     */
    public static String wonFormat(String strValue) {
        String strBuffer = "0";

        if ( strValue != null && !strValue.equals("")) {
            strBuffer = strValue;
        } else {
            strBuffer = "0";
        }

        // The pattern depends only on whether a '.' is present. "1234" gives "1,234" and "1234.5"
        // gives "1,234.50". Text that is not a number throws NumberFormatException.
        if ( strBuffer.indexOf('.') == -1)
            return commonFormat(new Double(strBuffer.trim()), "##,###,###,###,###");
        else
            return commonFormat(new Double(strBuffer.trim()), "#,###,###,###,###.00");
    }

    /**
     * 기본 String 포멧팅 함수(설정한 패턴에 따라 처리됨).
     * @param objSource 입력 오브젝트
     * @param strFormat 포맷 패턴
     * @return 포맷팅된 문자열
     */
    private static String commonFormat(Object objSource, String strFormat) {
        String strFormattedValue = null;

        // Only these four boxed types are formatted. Any other type gives null.
        String strClsName = objSource.getClass().getName();
        if ( strClsName.equals("java.lang.Double") ||
             strClsName.equals("java.lang.Integer") ||
             strClsName.equals("java.lang.Long") ||
             strClsName.equals("java.lang.Short")) {
            DecimalFormat dfFormatter = new DecimalFormat(strFormat);
            strFormattedValue = dfFormatter.format(objSource);
        }
        return strFormattedValue;
    }

    /**
     * 하이퍼 링크로 처리.
     * @param inStr 입력 문자열
     * @return 변환 문자열
     */
    public static String toHyperLink(String inStr) {
        if ( inStr == null || inStr.trim().equals(""))
          return "";

        StringBuffer sb = new StringBuffer();

            sb.append("<a href=\"");
            if ( inStr.indexOf("http://") != -1) {
              sb.append(inStr);
            } else {
              sb.append("http://");
              sb.append(inStr);
            }
            sb.append("\">");

          sb.append(inStr);
          sb.append("</a>");

        return sb.toString();
    }

  	/**
  	 * 하이퍼링크 메일 처리.
  	 * @param email 입력 문자열
  	 * @param name 표시 이름
  	 * @return 변환 문자열
  	 */
  	public static String toMail(String email, String name) {
		  // Without an email address, the name is returned without a link.
		  if ( email == null || email.trim().equals(""))
			return name;

		StringBuffer sb = new StringBuffer();
		sb.append("<a href=\"mailto:");
		  sb.append(email);
		  sb.append("\">");
		  sb.append(name);
		  sb.append("</a>");

		return sb.toString();
	  }

  	/**
  	 * 문자열을 뉴라인 처리.
  	 * @param content 입력 문자열
  	 * @return 변환 문자열
  	 */
	public static String MakeTextAreaData(String content) {
		int startIndex = 0;
		int index = 0;
		String strText = null;
		StringBuffer contentBuf = new StringBuffer();

		if(content == null) return "";

		contentBuf.append("<br>");

		try {
			while((index = content.indexOf('\n', startIndex)) != -1){

				strText = content.substring(startIndex, index);

				// Only lines lacking either '<' or '>' get their leading spaces turned into
				// "&nbsp;" and a "<br>" after them. Lines with both are treated as markup and
				// copied as they are.
				if(strText.indexOf(">") < 0 || strText.indexOf("<") < 0){
					int i = 0;
					int strLen = strText.length();

					for(i = 0; i < strLen; i++){
						if(strText.charAt(i) == ' ')
							contentBuf.append("&nbsp;");
						else
							break;
					}
					contentBuf.append(strText.substring(i));
					contentBuf.append("<br>");
				}
				else {
					String tempTable = strText.toUpperCase();

					int i = tempTable.indexOf("</TABLE>");

					if(i != -1){
						// 8 is the length of "</TABLE>", so the cut falls just after the closing
						// tag.
						int lastindex = i + 8;
						int strLen = strText.length();

						contentBuf.append(strText.substring(0, lastindex));
						contentBuf.append("<BR>");

						if(lastindex < strLen){
							contentBuf.append(strText.substring(lastindex, strLen));
						}
					}
					else {
						contentBuf.append(strText);
					}
				}
				startIndex = index + 1;
			}

			// The text after the last newline is appended without the space handling. Output
			// always starts with one "<br>" and ends with two.
			contentBuf.append(content.substring(startIndex, content.length()));

			contentBuf.append("<br>");
			contentBuf.append("<br>");

		} catch(Exception e){}

		return contentBuf.toString();
	}

  	/**
  	 * 작은 따옴표 처리.
  	 * @param content 입력 문자열
  	 * @return 변환 문자열
  	 */
	public static String apoCharStuff(String content){
		int startIndex = 0;
		int endIndex = 0;
		int strlength = 0;
		String strBuf = "";
		StringBuffer contentBuf = new StringBuffer();

		if(content != null){
			strlength = content.length();

			if(strlength > 0){
				// Each single quote is written as a backslash followed by the quote. Null input
				// gives "&nbsp;".
				while(content.indexOf('\'', startIndex) != -1){
					endIndex = content.indexOf('\'', startIndex);
					try{
						strBuf = content.substring(startIndex, endIndex);
					} catch(Exception e){}

					contentBuf.append(strBuf);
					contentBuf.append("\\'");
					startIndex = endIndex + 1;
				}

				strBuf = content.substring(startIndex, strlength);
				contentBuf.append(strBuf);
			}
			return contentBuf.toString();
		}
		return "&nbsp;";
	}

  	/**
  	 * 숫자를 처리 길이에 맞게 0을 채움.
  	 * @param iNumber 입력 숫자
  	 * @param iLength 목표 길이
  	 * @return 변환된 문자열
  	 */
	public static String formatString(int iNumber, int iLength) {
		String sBuffer;

		sBuffer = String.valueOf(iNumber);

		while(sBuffer.length()<iLength) {
				sBuffer = "0"+sBuffer;
		}

		return sBuffer;

	}

	
  	/**
  	 * 숫자형을 포멧에 따라 포맷팅.
  	 * @param iData 입력 숫자
  	 * @return 변환된 문자열
  	 */
	public static String getStrFormat (int iData) {

		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		return numberFormat.format(iData);
	}

  	/**
  	 * 소숫점 형의 포멧.
  	 * @param data 입력 double
  	 * @return 변환된 문자열
  	 */
	public static String getDoubleStrFormat(double data){

		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		// Exactly one fraction digit is shown, using the default HALF_EVEN rounding and locale
		// grouping. Example: 2.25 gives "2.2" and 1234 gives "1,234.0".
		numberFormat.setMinimumFractionDigits(1);
		numberFormat.setMaximumFractionDigits(1);

		return numberFormat.format(data);
	}

  	/**
  	 * 간단한 에러 로그 파일 기록.
  	 * @param data 입력 문자열
  	 */
	public static void writeLog(String data) {

		try {
			FileWriter fileWriter = new FileWriter("/home/smsc/voc/WEB-INF/classes/log.txt", true);
			String Temp = data + "\r\n";
			// Each call appends one CRLF-terminated line. Write failures are ignored.
			fileWriter.write(Temp, 0, Temp.length());
			fileWriter.close();
		} catch(IOException e) { }
	}

	public static boolean isNull(Object objValue) {
		if ( objValue == null )
			return true;

		// Whitespace-only text, or any object whose toString is blank, counts as null.
		if ( objValue.toString().trim().equals("") )
			return true;

		return false;
	}

	public static String NVL(Object objValue) {
		return NVL(objValue, "");
	}

	public static String NVL(Object objValue, String strValue) {
		if (isNull(objValue)) return strValue;

		return objValue.toString();
	}

	public static String NVL(Object value, String defaultValue, String format) {
        NumberFormat formatter = new DecimalFormat(format);
		if (isNull(value)) return defaultValue;
		// Zero also maps to defaultValue. The value must parse as an int, so "12.5" throws
		// NumberFormatException. An invalid pattern throws even for null input, because the
		// formatter is built first.
		if (NVL(value, 0) == 0) return defaultValue;

		return formatter.format(NVL(value, 0));
	}

	public static int NVL(Object value, int defaultValue) {
		if (isNull(value)) return defaultValue;
		if (value.toString().equals("")) return defaultValue;
		return Integer.parseInt(value.toString());
	}

	public static double NVL(Object value, double defaultValue) {
		if (isNull(value)) return defaultValue;
		if (value.toString().equals("")) return defaultValue;
		return Double.parseDouble(value.toString());
	}

	public static String getReplaceValue(String value, String str1, String str2) {
		int index = 0;
		// The search resumes after the inserted text, so a replacement that contains str1 is not
		// matched again.
		while ((index = value.indexOf(str1, index)) >= 0) {
			value = value.substring(0, index) + str2 + value.substring(index + str1.length());
			index += str2.length();
		}
		return value;
	}

	public static String convertEncoding(String value, String inputEncoding, String outputEncoding) {
		String result = null;
		if (!isNull(value)) {
			try {
				if (inputEncoding != null && outputEncoding != null) {
					result = new String(value.getBytes(inputEncoding), outputEncoding);
				} else {
					// If either encoding is null, the value is copied unchanged. An unsupported
					// encoding leaves the result null.
					result = new String(value);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
      }
		} else {
			result = new String("");
		}
		return result;
	}

	public static String toKor(String value) {
		return value != null ? convertEncoding(value, "ISO-8859-1", "EUC-KR") : "";
	}

	public static String fromEng(String value) {
		return convertEncoding(value, "EUC-KR", "ISO-8859-1");
	}

	public static String toUni(String value) {
		return convertEncoding(value, "ISO-8859-1", "UTF-8");
	}

	public static String fromUni(String value) {
		return convertEncoding(value, "UTF-8", "ISO-8859-1");
	}

	public static String getRand() {
		int intRand;
		do {
			// Rounding random*10 gives 0 to 10 and 0 is rejected, so the result is "1" to "10".
			// "10" comes up about half as often as each of 1 to 9, and it is the only two-digit
			// result.
			intRand = (int) Math.round(Math.random() * 10);
		} while (intRand == 0);

		return Integer.toString(intRand);
	}

	public static boolean getBoolean(Object objValue) {
		objValue = NVL(objValue);
		// Only the exact lowercase "true" gives true, so "TRUE" gives false.
		return objValue.equals("true");
	}

	public static int getAvg(int sum, int cnt) {
		// Integer division truncates, and a non-positive sum or count gives 0.
		if (sum > 0 && cnt > 0) return sum / cnt;
		return 0;
	}


	public static String NVL(int value, String defaultValue, boolean gbn) {
    DecimalFormat formatter = new DecimalFormat("#,###,###");
		// When gbn is true, a zero value maps to defaultValue. Otherwise zero is formatted as "0".
		if(gbn == true) {
			if (value == 0) return defaultValue;
			return formatter.format(value);
		} else {
			return formatter.format(value);
		}
	}

	public static String NVL(double value, String defaultValue, boolean gbn) {
    DecimalFormat formatter = new DecimalFormat("#,###,###.###");
		if(gbn == true) {
			if (value == 0) return defaultValue;
				return formatter.format(value);
			} else {
			return formatter.format(value);
		}
	}

	public static String explode(String value, String separator, int idx) {
		String [] parts = explode(value, separator);

		// idx is 0-based. An index past the last token gives "".
		if (isNull(value) || parts.length < idx + 1) return "";
		return parts[idx];
	}


	/**
	 * 한글, 알파벳을 구분하여 지정된 길이만큼만 보여주기 위한 함수(한글개행처리 꺠짐방지를 위해서)
	 * @param strText 입력 문자열
	 * @param intLimitDataLength 길이 (intLimitDataLength >= 4)
	 * @return 한글, 알파벳을 구분하여 지정길이 만큼 리턴
	 */
	public static String shortCutString(String strText, int intLimitDataLength)
	{
		// A null input, or a limit under 4, returns the input unchanged.
		if (strText == null || intLimitDataLength < 4) return strText;
				
		int intLength = strText.length();

		int intCnt = 0, intIndex = 0;
		
		while (intIndex < intLength && intCnt < intLimitDataLength)
		{	
			// Characters below 256 count as one unit and all others as two. A wide character is
			// refused once the count has reached the limit minus 3, and the index steps back so
			// that it is left out. Example: with limit 6, "abcd가나" counts 4 for "abcd", stops at
			// '가' and returns "abcd...".
			if(strText.charAt(intIndex ++) < 256) //한글 알파벳 구분을 위한 부분
			{
				intCnt++;
			}
			else
			{ 
				if(intCnt >= intLimitDataLength - 3) {
					intIndex--;
					break; //짜르려는 산출물 사이즈를 넘어 갔으면 break
				}

				intCnt+=2;	
			}
		}

		// "..." is only added when characters remain after the cut.
		if (intIndex < intLength) {
			strText = strText.substring(0, intIndex) + "...";
		}

		return strText;	
	}

	/**
	 * 문자열을 지정된 구분자를 기준으로 분리
	 * @param strText 입력 문자열
	 * @param strSeparator 분리자
	 * @return 변환된 배열값
	 */
	public static String[] explode(String strText, String strSeparator) 
	{
		if (StrUtil.isNull(strText) || StrUtil.isNull(strSeparator)) return new String[0];
		
		// Each character of strSeparator is a delimiter on its own. Runs of delimiters yield no
		// empty tokens, so "a,,b" gives {"a","b"}. Unlike split, tokens are not trimmed.
		StringTokenizer stToken = new StringTokenizer(strText, strSeparator); 
		String[] arsReturnValue = new String[stToken.countTokens()];

		int intCnt = 0;
		while(stToken.hasMoreTokens()) 
		{
			arsReturnValue[intCnt] = stToken.nextToken();
			intCnt++;
		}	
		return arsReturnValue;
	}

	/**
	 * 문자열 배열을 지정된 구분자로 합침.
	 * @param arsText 입력 문자 배열
	 * @param strSeparator 분리자
	 * @return 변환된 문자열
	 */
	public static String implode(String[] arsText, String strSeparator)
	{
		if (arsText == null || arsText.length == 0) return new String("");

		String strReturnValue = new String();
		for (int intCnt = 0; intCnt < arsText.length; intCnt++)
		{
			// Null or blank entries are skipped entirely, so they leave no doubled separators.
			if ( !StrUtil.isNull(arsText[intCnt]))
			{
				strReturnValue += arsText[intCnt] + strSeparator;
			}
		}

		// This drops the one separator left after the last kept entry.
		if (strReturnValue.endsWith(strSeparator)) strReturnValue = strReturnValue.substring(0, (strReturnValue.length() - strSeparator.length()));
		return strReturnValue;
	}

}
