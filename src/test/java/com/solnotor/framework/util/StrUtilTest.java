/*
 * Pins down StrUtil's behaviour by example, with one test per group of helpers. Each test sets the
 * default locale to US and restores it afterwards, so digit grouping and decimal marks are
 * predictable. Most groups also cover edge input: null, blank, zero, lengths past the end and
 * unknown charsets. The diagnostics test writes to a fixed absolute log path and removes any
 * folders it had to create.
 */
package com.solnotor.framework.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The string utilities, one group for each kind of use.
 */
public class StrUtilTest
{
	/**
	 * Saved so restoreLocale can put back the JVM-wide default, which outlives this test.
	 */
	private Locale mClsLocale;

	@Before
	public void useUsNumbers()
	{
		mClsLocale = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@After
	public void restoreLocale()
	{
		Locale.setDefault(mClsLocale);
	}

	@Test
	public void textSlicing()
	{
		assertEquals("ab", StrUtil.getLeft("abcdef", 2));
		assertEquals("", StrUtil.getLeft("abcdef", 0));
		// A length past the end returns the whole string instead of throwing.
		assertEquals("ab", StrUtil.getLeft("ab", 5));
		assertEquals("ef", StrUtil.getRight("abcdef", 2));
		assertEquals("007", StrUtil.getRight("7", 3));
		assertEquals("ab", StrUtil.getRight("ab", 3));
		// Positions are 1-based: start 2 with length 3 on "abcdef" gives "bcd". A start past the
		// end gives "".
		assertEquals("bcd", StrUtil.getMid("abcdef", 2, 3));
		assertEquals("def", StrUtil.getMid("abcdef", 4));
		assertEquals("", StrUtil.getMid("abc", 5, 1));
		// Returns a 1-based position, or 0 when nothing is found from the given start.
		assertEquals(2, StrUtil.getInStr("a,b", 0, ","));
		assertEquals(0, StrUtil.getInStr("a,b", 2, ","));
		assertEquals("12345678", StrUtil.getDateString("123456789.1"));
		assertEquals("5", StrUtil.getDateString(".5"));
		// Only the first occurrence is removed.
		assertEquals("acabc", StrUtil.removeString("abcabc", "b"));
		assertEquals("abc", StrUtil.removeString("abc", "x"));
		// Cuts at the first dot, so "a.tar.gz" becomes "a".
		assertEquals("a", StrUtil.deleteExtension("a.tar.gz"));
		// A backslash becomes a slash, and a trailing slash is added when missing.
		assertEquals("dir/", StrUtil.setDirectoryPath("dir\\"));
		assertEquals("dir/", StrUtil.setDirectoryPath("dir"));
		assertEquals("Hello", StrUtil.toCapital("hELLO"));
	}

	@Test
	public void paddingAndNumberFormatting()
	{
		assertEquals("ababab", StrUtil.getString(3, "ab"));
		assertEquals("", StrUtil.getString(0, "ab"));
		assertEquals("ab**", StrUtil.padding("ab", 4, '*'));
		// Input longer than the width is cut to the width.
		assertEquals("abc", StrUtil.padding("abcdef", 3, '*'));
		assertEquals("--", StrUtil.padding(2, '-'));
		assertEquals("00042", StrUtil.padZeros(42, 5));
		// padZeros never cuts: six digits stay six at width 3.
		assertEquals("123456", StrUtil.padZeros(123456, 3));
		assertEquals("xx7", StrUtil.padLeftChar("7", 'x', 3));
		// Pads by byte length in the named charset. "가" takes 3 UTF-8 bytes, so two '*' bring it
		// to 5. Input already at the width, or an unknown charset, gives null.
		assertEquals("가**", StrUtil.padRightChar("UTF-8", "가", '*', 5));
		assertNull(StrUtil.padRightChar("UTF-8", "abc", '*', 3));
		assertNull(StrUtil.padRightChar("no-such-charset", "a", '*', 3));
		assertEquals("007", StrUtil.formatString(7, 3));
		assertEquals("1,234", StrUtil.wonFormat("1234"));
		// A fraction is shown with two decimal places.
		assertEquals("1,234.50", StrUtil.wonFormat("1234.5"));
		assertEquals("0", StrUtil.wonFormat(null));
		assertEquals("1,234,567", StrUtil.getStrFormat(1234567));
		// 2.25 comes out as 2.2, so a half is not rounded up here.
		assertEquals("2.2", StrUtil.getDoubleStrFormat(2.25));
		assertEquals("1,234.0", StrUtil.getDoubleStrFormat(1234));
		// With the flag true, zero becomes the default; otherwise the number is shown with
		// grouping. Doubles keep up to three decimals, as 1234.5678 becomes 1,234.568.
		assertEquals("-", StrUtil.NVL(0, "-", true));
		assertEquals("1,234", StrUtil.NVL(1234, "-", true));
		assertEquals("0", StrUtil.NVL(0, "-", false));
		assertEquals("-", StrUtil.NVL(0.0, "-", true));
		assertEquals("1,234.568", StrUtil.NVL(1234.5678, "-", false));
		// The string form formats with the given pattern; "0" and null give the default.
		assertEquals("1,234", StrUtil.NVL("1234", "-", "#,###"));
		assertEquals("-", StrUtil.NVL("0", "-", "#,###"));
		assertEquals("-", StrUtil.NVL(null, "-", "#,###"));
	}

	@Test
	public void nullAndDefaultValues()
	{
		assertTrue(StrUtil.isNull(null));
		// Whitespace-only text counts as null. A non-blank value is returned untrimmed.
		assertTrue(StrUtil.isNull("  "));
		assertFalse(StrUtil.isNull("a"));
		assertEquals("", StrUtil.NVL(null));
		assertEquals(" x", StrUtil.NVL(" x"));
		assertEquals("d", StrUtil.NVL(" ", "d"));
		assertEquals(12, StrUtil.NVL("12", 0));
		assertEquals(5, StrUtil.NVL(null, 5));
		assertEquals(2.5, StrUtil.NVL("2.5", 0.0), 0.0);
		assertEquals(1.5, StrUtil.NVL("", 1.5), 0.0);
		assertEquals("d", StrUtil.getInitParam(null, "d"));
		// The string form replaces only null, not "", while the int form treats "" as missing.
		assertEquals("", StrUtil.getInitParam("", "d"));
		assertEquals(7, StrUtil.getInitParam("", 7));
		assertEquals(3, StrUtil.getInitParam("3", 7));
		assertTrue(StrUtil.getBoolean("true"));
		// getBoolean matches case-sensitively.
		assertFalse(StrUtil.getBoolean("TRUE"));
		assertFalse(StrUtil.getBoolean(null));
		// Exponent notation such as "1e3" counts as numeric.
		assertTrue(StrUtil.isNumeric("1e3"));
		assertTrue(StrUtil.isNumeric("-2.5"));
		assertFalse(StrUtil.isNumeric("abc"));
		assertFalse(StrUtil.isNumeric(null));
		// Integer division: 10 / 3 gives 3. A zero divisor gives 0 instead of throwing, and a
		// negative total also gives 0.
		assertEquals(3, StrUtil.getAvg(10, 3));
		assertEquals(0, StrUtil.getAvg(10, 0));
		assertEquals(0, StrUtil.getAvg(-10, 3));
	}

	@Test
	public void replacingAndEscaping()
	{
		assertEquals("a+b+c", StrUtil.replace("a-b-c", "-", "+"));
		assertEquals("", StrUtil.replace(null, "-", "+"));
		// Inserted text is not scanned again, so replacing "a" with "aa" in "aa" gives "aaaa" and
		// ends.
		assertEquals("aaaa", StrUtil.getReplaceValue("aa", "a", "aa"));
		assertEquals("it''s", StrUtil.toQuote("it's"));
		assertEquals("a<br>b", StrUtil.crToBr("a\nb"));
		assertEquals("", StrUtil.crToBr(null));
		assertEquals("a&amp;b", StrUtil.tagToText("a&b"));
		assertEquals("", StrUtil.tagToText(""));
		// "&amp;quot;" decodes all the way to a quote, so &amp; is resolved before &quot;.
		assertEquals("\"x'", StrUtil.textToTag("&amp;quot;x&#039;"));
		assertEquals("it\\'s\\'", StrUtil.apoCharStuff("it's'"));
		// Null gives a non-breaking-space entity.
		assertEquals("&nbsp;", StrUtil.apoCharStuff(null));
		assertEquals("<a href=\"http://example.com\">example.com</a>", StrUtil.toHyperLink("example.com"));
		assertEquals("<a href=\"http://x\">http://x</a>", StrUtil.toHyperLink("http://x"));
		assertEquals("", StrUtil.toHyperLink(" "));
		assertEquals("<a href=\"mailto:a@b.c\">A</a>", StrUtil.toMail("a@b.c", "A"));
		assertEquals("A", StrUtil.toMail(null, "A"));
		// Leading spaces of a plain line become "&nbsp;"; a markup line is copied as it is.
		assertEquals("<br>&nbsp;&nbsp;a<br><b> x</b>end<br><br>", StrUtil.MakeTextAreaData("  a\n<b> x</b>\nend"));
		assertEquals("", StrUtil.MakeTextAreaData(null));
	}

	@Test
	public void splittingAndJoining()
	{
		// split trims each token.
		assertEquals(Arrays.asList("a", "b"), StrUtil.split(" a , b ", ","));
		// Tokens are trimmed and &lt; and &gt; are decoded.
		Vector vecTokens = StrUtil.strSequenceToVector("&lt;a&gt; ;b", ";");
		assertEquals(Arrays.asList("<a>", "b"), vecTokens);
		// Each delimiter character splits on its own. Empty tokens are dropped, and tokens are not
		// trimmed.
		assertArrayEquals(new String[] { "a", "b" }, StrUtil.explode("a,,b", ","));
		assertArrayEquals(new String[] { " a", "b" }, StrUtil.explode(" a;b", ",;"));
		assertEquals(0, StrUtil.explode(null, ",").length);
		// The indexed form is 0-based; an index past the end gives "".
		assertEquals("b", StrUtil.explode("a,b,c", ",", 1));
		assertEquals("", StrUtil.explode("a,b,c", ",", 3));
		// Null and blank entries are skipped.
		assertEquals("a,b", StrUtil.implode(new String[] { "a", null, " ", "b" }, ","));
		assertEquals("", StrUtil.implode(null, ","));
	}

	@Test
	public void shorteningForDisplay()
	{
		// The text is trimmed first. When the result is at least as long as the limit, it is cut
		// to the limit and "..." is added, so "abc" at 3 still gets the suffix while "ab" at 5
		// does not. Null or blank text gives "".
		assertEquals("abc...", StrUtil.cutByLength("abcdef", 3));
		assertEquals("abc...", StrUtil.cutByLength("abc", 3));
		assertEquals("ab", StrUtil.cutByLength(" ab ", 5));
		assertEquals("", StrUtil.cutByLength("   ", 3));
		assertEquals("", StrUtil.cutByLength(null, 3));
		assertEquals("ab~", StrUtil.cutByLength("abcdef", 2, "~"));
		assertEquals("abcd...", StrUtil.shortCutString("abcd가나", 6));
		assertEquals("abcdef", StrUtil.shortCutString("abcdef", 3));
		assertEquals("abc", StrUtil.shortCutString("abc", 10));
		assertNull(StrUtil.shortCutString(null, 10));
	}

	@Test
	public void charsetConversion() throws Exception
	{
		String strKorean = "한글";
		// toUniCode carries the KSC5601 bytes in an ISO-8859-1 string, and toKorean reverses it.
		assertEquals(strKorean, StrUtil.toKorean(StrUtil.toUniCode(strKorean)));
		assertEquals(new String(strKorean.getBytes("KSC5601"), "ISO-8859-1"), StrUtil.toUniCode(strKorean));
		assertEquals("", StrUtil.toKorean(null));
		assertEquals("abc", StrUtil.toUTF("abc"));
		assertEquals("", StrUtil.toUTF(null));
		assertEquals(strKorean, StrUtil.toKor(StrUtil.fromEng(strKorean)));
		assertEquals(strKorean, StrUtil.toUni(StrUtil.fromUni(strKorean)));
		assertEquals("", StrUtil.toKor(null));
		// Blank input gives "". A null source charset returns the input unchanged, and an unknown
		// charset gives null.
		assertEquals("", StrUtil.convertEncoding(" ", "UTF-8", "EUC-KR"));
		assertEquals("a", StrUtil.convertEncoding("a", null, "EUC-KR"));
		assertNull(StrUtil.convertEncoding("a", "no-such-charset", "UTF-8"));
		assertEquals("abc", StrUtil.byteArrayToString("abc".getBytes()));
	}

	@Test
	public void diagnostics() throws Exception
	{
		String strTrace = StrUtil.trace(new IllegalStateException("boom"));
		// The trace starts with the throwable's own text and includes its stack frames.
		assertTrue(strTrace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(strTrace.contains("StrUtilTest.diagnostics"));
		for (int intCnt = 0; intCnt < 1000; intCnt++) {
			// Over 1000 draws, every value from getRand falls between 1 and 10, inclusive.
			int intRand = Integer.parseInt(StrUtil.getRand());
			assertTrue(intRand >= 1 && intRand <= 10);
		}

		// writeLog appends CRLF lines to the path it names; the folders made here are removed.
		File fileLog = new File("/home/smsc/voc/WEB-INF/classes/log.txt");
		File fileTop = fileLog.getParentFile();
		// Finds the highest folder that does not exist yet, so cleanup removes only folders that
		// mkdirs creates here.
		while (!fileTop.getParentFile().exists())
			fileTop = fileTop.getParentFile();
		boolean boolMade = fileLog.getParentFile().mkdirs();
		try {
			// Content already in the log is skipped by offset, so an existing file does not break
			// the check.
			long lngBefore = fileLog.length();
			StrUtil.writeLog("first");
			StrUtil.writeLog("second");
			byte[] arrLog = Files.readAllBytes(fileLog.toPath());
			assertEquals("first\r\nsecond\r\n", new String(arrLog, (int) lngBefore, (int) (arrLog.length - lngBefore)));
		} finally {
			// Paths are deleted deepest first, so each folder is empty when its turn comes.
			// Nothing is deleted unless mkdirs made the folders.
			if (boolMade)
				Files.walk(fileTop.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		}
	}
}
