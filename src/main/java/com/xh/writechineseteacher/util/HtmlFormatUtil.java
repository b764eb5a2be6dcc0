/*
 * Turns question markup carrying bracketed answer and explanation markers into a complete HTML
 * page. Every public entry point funnels into the three-argument wrapDetailHtml. That method
 * strips backslashes and "|gif", passes the text through formatAnswer and then formatExplain,
 * recolours <strong> red and hands the result to wrapHTML. formatAnswer and formatExplain find
 * their markers through getMatchIndex, which reports the offsets of the first regex hit. Nothing
 * here assigns to a field, so each call depends only on its arguments.
 */
package com.xh.writechineseteacher.util;

import android.text.TextUtils;

import com.xh.xhcore.common.util.XHLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于匹配字符串函数
 */
public class HtmlFormatUtil
{
	/**
	 * formatAnswer renders the answer text only when it receives this value.
	 */
	public static final int SHOW_ANSWER_TYPE = 1001;

	/**
	 * The hidden-answer type; with it, wrapDetailHtml sets formatAnswer's flag, so the page keeps
	 * only the text before the first answer-start marker.
	 */
	public static final int DISMISS_ANSWER_TYPE = 1002;

	/**
	 * No code in this class tests for the values 1003 to 1008, so formatAnswer treats each of them
	 * like DISMISS_ANSWER_TYPE and leaves the answer out.
	 */
	public static final int DOTOPIC_HANDWRITE_ANSWER_TYPE = 1004;

	public static final int DOTOPIC_INPUT_ANSWER_TYPE = 1003;

	public static final int SHOW_HANDWRITE_ANSWER_TYPE = 1006;

	public static final int SHOW_INPUT_ANSWER_TYPE = 1005;

	public static final int PROO_HANDWRITE_ANSWER_TYPE = 1008;

	public static final int PROO_INPUT_ANSWER_TYPE = 1007;

	/**
	 * Base64 PNG data without a data URI prefix, unlike RIGHT and WRONG; IMG_TAG holds the prefix
	 * such a string lacks.
	 */
	public static String IMG_ADD_NORMAL = "iVBORw0KGgoAAAANSUhEUgAAACUAAAAlCAYAAADFniADAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyZpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKFdpbmRvd3MpIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjdDNUM4QzdERkM5OTExRTVBNDczQUVFQUY1OUYyRjRFIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjdDNUM4QzdFRkM5OTExRTVBNDczQUVFQUY1OUYyRjRFIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6N0M1QzhDN0JGQzk5MTFFNUE0NzNBRUVBRjU5RjJGNEUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6N0M1QzhDN0NGQzk5MTFFNUE0NzNBRUVBRjU5RjJGNEUiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz6NFdKBAAACjklEQVR42uyYy2sTURTGv2kyad7vYrU1zaNKBYVCEWopFRuQrlS604XUhX+JILpwrxsFXbkTcSNYF1YqLpRirVgwYB6OJrZJ2zSdPCYTz72Y4MKgtp3MIPmGA+fOTOCXe8/jzhUajQbmn7+0A5glC0A/VcmexKcn08Kz+QWLx+1ajMXCY729Ft2I6nUVmYy0LX3NTphpPBUKDYw5HHboKTORRKNDzrX1/NUeGjvM7I4BJAgCRFF09cCA6kL9dXzt5cfpyiZWd/IoKDIfe81WHLH5EbZ6Ow8lVYq4+20Jn+T8b58PWT2Y6x9FZJdw/7x8mcoWriUXWkB+0YZT7kFMuA+jT3Twe8nyJq7TOx9K37WfqQZdd6S3kNUaH58LHMX54AhMlMrN50/zCTzMraDWUHFbeoMb0TjsJlG7mVqhf87iiGnU2Y/ZvmMtIF5n6JrxD3Nj2qpX8Lr4Rdvle1/KtfwZf6zte3FfpOV/Lm9ou3wsq057h5CvyRimLGsnD2VhUyo1fE2hximgmf1Jvwb4QYtT/+JZUMq4n33HfYtgwrhnsDN1qp1ytRJupV9hvbbDxxcPHIffbNMPitWvm6lFFCnjmC5QqTjjDXe+zTTFAr8JJPAZOoGzvqg+va+pBxRDTaAr1F6mKEN13SVsUGAvbWdb2blXoH2BSlGFZ+2F6aR7wBj7qaJSbfmBXWSaJjEVsXlxiQKbKSjajQF1yOLiZpidJ1NCLiBRLnB/xBZAiDZ4ukMt087h0dpH7rNl3A+o/+/DgS+ZPcBbClPM6jMKVJBb92O0C2V0qHK9XjcEDDtVVBRFZlAvUmlptVKp6gqkqiqSyUyVOO4JP888WYG5zM4odORSyB7HpyeXfwgwAMk/2qrkPRIoAAAAAElFTkSuQmCC";

	public static String IMG_MODIFY_NORMAL = "iVBORw0KGgoAAAANSUhEUgAAACUAAAAlCAYAAADFniADAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyZpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKFdpbmRvd3MpIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjRBQjNBQ0FFRkM5OTExRTU5NTM3QjNFOEI3NUFFNjAzIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjRBQjNBQ0FGRkM5OTExRTU5NTM3QjNFOEI3NUFFNjAzIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6NEFCM0FDQUNGQzk5MTFFNTk1MzdCM0U4Qjc1QUU2MDMiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6NEFCM0FDQURGQzk5MTFFNTk1MzdCM0U4Qjc1QUU2MDMiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz5eqAcwAAACaUlEQVR42uyWXWvTUBjHn5Okabeks2tTV4WhnZ0ok124iSC9agUHghfirV/ATzDQS2+8kA0/hlfD4WTM7sZdyJAxcfNllg6GXau2m1tDtUfT+CRsMOlmXpqmYfR/c+DkJPmd5528zLxifT7uYSTce4cwDAdtEqW0VC5vP0inkrMcIeTepaEL46IoQJt1dn19YyozvzDABINC0gNAuiQpHMBlhEHx4BGh17SFZcCDchWK1hVYqhSgDqo3oDSgiS+v4Ul+EXI/t/971rAEaLd6VlqDt3IRFIMbHtRo8DTcipz/B+hDtQSpUBzOdYWbg3pe/gxTpY8QZHnwWyhjtfqfQ4HuxoaBGLxr+JdltJCIQBOJG8ARxpbLrACZiqnfah0CaCG3gFoW6M0AtQTqMCAFrT2ey8CLraypb1hqwLtKDd7J3xpyMMYLkMCMOspC2n6RypCvVZyHmtvKwXR5rWE/xAVgEhNhSS7YdpltqLFwAuJdvQ37UV+3vl7B2iSd6dbrEGkiBCxBCawPLouxI5+zmKEJg8Loud7XEktt0gos7m6aOjuIFhsSoq2HeoNAWssxo2Gxzx2om9hgr53oN3W2h/W74z4WJ0NpL9OOzZDXgXIdSqvMqoWJ05U6FeNFrE15ePr9vd7j7Gjj1w99PckLzkDdli5CFgf9GRyLm1E8EILr2KgdgerD2z0aSEMBRw9VtedGbWo95RcxFIgzUPsf7ff3dLKvA2UKCoNX8RyULFdXKKWegNnZqWjpvcopivJ4ZfXT1agUGWOY9nkTDVMtFL/eT6eSWbJfezLzC6LVUcZhVRFId9lfAQYAgrjv1S+hoFwAAAAASUVORK5CYII=";

	public static String IMG_MODIFY_FOCUS = "iVBORw0KGgoAAAANSUhEUgAAACUAAAAlCAYAAADFniADAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyZpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKFdpbmRvd3MpIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjI4RDY1NzJCRkM5OTExRTVBQzQyOTA2OTMxMDUxQzFBIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjI4RDY1NzJDRkM5OTExRTVBQzQyOTA2OTMxMDUxQzFBIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6MjhENjU3MjlGQzk5MTFFNUFDNDI5MDY5MzEwNTFDMUEiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6MjhENjU3MkFGQzk5MTFFNUFDNDI5MDY5MzEwNTFDMUEiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz6GefkwAAACLklEQVR42mL8//8/Awjs3XdEBkgpMwwcADnkqrOTzVtGkKP2HziWLicrPYWXj4dl4Jz0n+Hduw9fnj57EcS4Z+9hVmkpibdKSvK8DIMAXLt26wwTkOZmZ2cfFA4CATZ2NhEmhkEIRh0FAn8eHWH4vi2b4f/PTzjVEJ3b/v/+yvDv3R0g4x/xPhZUYmBk50dx0I991QyMbNx4zSHKUX9fX2P4sasIr++wGq7sxsBh34DhIE7PKQyMHAKUOerXmWnAkPrOwGacxsDIwkW0o5ilTLE6CBSCeD1DVNR9fs7AJKDAwKafQFYaIsVBNE/o5DiIpo7C5qA/9/cw/P/2dmAchc1B/7+8ZPixv47h99UVhDMIyRbe2c7w6wqmwcySRgzs5vkMf1+cxxpl/xkgRcD/f3+o76j/v78Bs+MXLFkUKvb3FwOziAYDu3U50WmIYkexagaDMc5iQNqcgROIR+s+egCSo+/XxYUMvy8vJS6q1QMY2EyzaO8oJgFFcE4jSq2QMn1CikXeDoxHG3mjjhp+jmJiYfj/6zMDw7/f5Pc1v78D04ws7NTJfczytsCyaRnD1yUeQAcyk+eoPz+BLmJiYJa1oY6j2I3TgT7kBLcAyAbM7AysGoEMzGI6VCqnmFgZ2AyTRxP6qKOGtKP+/Pv3b9A46P///3+ZnJ1svrx9957379+/B9xB3759B43mbQUXCZ8/fw0/e+5SFTc3l8rAhRADw5fPX079/fevFyDAADzc2azwi7r3AAAAAElFTkSuQmCC";

	/**
	 * Already begins with the data:image/png;base64, prefix, so it can serve directly as an image
	 * source.
	 */
	public static String RIGHT = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAB0AAAAfCAYAAAAbW8YEAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyZpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKFdpbmRvd3MpIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjI0QzA1OTFFRkM5QzExRTVCNjY5RUJGNzJCODJEOURGIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjI0QzA1OTFGRkM5QzExRTVCNjY5RUJGNzJCODJEOURGIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6MjRDMDU5MUNGQzlDMTFFNUI2NjlFQkY3MkI4MkQ5REYiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6MjRDMDU5MURGQzlDMTFFNUI2NjlFQkY3MkI4MkQ5REYiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz74vNXtAAAEi0lEQVR42rRWW0xcVRThckfVHNsoLc2lXpZvJkbUAiE5kFhB5U/URaKZO3eZHDjPFVTpCUm8X/JpJ9FN6emFGaJhbpTLAeOxSc7gKn0hHaj3pbZgqMb9yH7IKqxb9CPO9V7SuEw1F+R2iEnv6UQyMLK8Tyhm1Hmk3Os/7d+9eHe1H3sg7j/oUc2sbkhBIlmV3enXsNmHMU7u0vnxCZBMjLbjHQyNW8ZIH6nrGdfUkzz/1++SwM2l+pYbS9Hq90XgzDOl7nZ6MKe6KdgvEgq1xYXvmpxTUHIFOuKBlm5OtcA3dg4K3sPZ1IMPGK2ZVQRGPsfWxxWFnIdDW0Vl8KVOs70+QVUmGn6J+j3hoqj5EjkaW/TbZpEPW3jFGLmX/I3+dFJkTdkqYkgkAQ94OJU7+NIuHkCf1bnaC6rdxNqD0nbu/jbZRwwpAPCwsdJJaM4Oo2IdI93AtMw2tCRpJWhlK6g4pcmPvo8A6urZ6/XoY+XzEk10xmj0t3G/kCMgOwxBtpB9Cs5dBdfRXXYrWqbq8J2W4aGz4sptiDVKaTqEWnlS9CU/vx4TgPaFqJlgQuN7GaovoUGZ0usvbJFmuxvPv2d54UojJSt3ZkP7U88BqCfgHCNhuhpJ9gjC9pbCwXmd5cZOEm/xAsdtHJXRqLwuxy9jvQmGl9Ef+oLm+nh66gmYlc80SH9jOmiEvGsv64j0oVU9IXjfwtUFVqlW6tkjEEo1gfAcNWYT1qDvZtn+yHeVdUJkxyk8Sz84gNXjDOtfjSA1DMYRcKC29K3+v5dqCZsH/bmnh1wyx/rdkzb/Sd5VoRkZj0uxYA/JHf4X7IXqIUL8xN+aXJDOQiZrhEWspRFy3cyIiIMQ3F4dtzvl/NkuWzLvVGNTLNOCX1qiKMWJXMAkDoEKr28amLWdIGzOGsq+I1JsCxfs2xJ7/V7wwQDqNNLmMYhdx1DJiKbnzrWXwtlyjh14K2tADdzYsmzUbvpgYqnj09Em8J+Vd8VhjMdXfaYdkzhe3bmrt9cFYjDN/tPzgypQvj4LzRgWLgMf1zMXzfV/W9gq9cfTmm7M/LOYI/ZdcdeQ5oQ0ERbaZq0fU6bGq7xDtgnN3mEHiYtC8GxPvFxMKQa9zxkO8c0s7nHCLdOYEMYk2gWxjxcbdNJxzt5DmWS4hpk4yZ1GJKw9umO8YunIl0GVuMLBBtBGOyanzmkQAgAQhbk2mHEgUrtWltOjEWl5DgtNRzXtz7mfXWTufA+ZSDjS9LIgPmvz1+F9PI4aYJ8fCwVmODzkMvl2tEBm+QP8KZcmiyHbEV9nRsbM5PRi9bFH/EHI1dd2z1dL1tzkd/gSCgHcuTU/cBO2EaGTtF6zG+fr7BV0+QoIXAMTCc9UD/ezNa2ZvuvLmCTPb0llMY2rzgRmnZvRGQcRBtUVQH+lEp5q4iYNEa+wvE3CNOeKlg+DcHpCcicOTY1bA9H6MM+z7N9sLpTmrTC2hywNNkZM+JzFFfXwGcnUTeiH6ukiTs5CPZQl5SENh3hmX+JGbNqhDxtPLBM1Nfe+9IMzZIcbJUbZhbHbThmfcedUUibHf5Yyz7LUb03LJFMSOuRgPzbTiVM7GqYwq4UnGpRoJ7v19SFrpmtdOK0t0NNUr6x7SRD9sjmHVJQ2x/0N7INxCNBXh/yI8gZoSYNjfFIlR4wOEkHaJO+DsPk3iJz+IBdHT7EC5HY8RRYPwFRwJVSgEi4pGHTSJdIpKZBbLk3VjJzhYqnAtpTXIWM0Gqfsw3FJjmrzfH+0XeLfr4JJIRzVw6Cr8DxKP8gAPsbw0qBKRJSwAAAABJRU5ErkJggg==";

	public static String WRONG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAB0AAAAfCAYAAAAbW8YEAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyZpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKFdpbmRvd3MpIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjM2MjVBOEU0RkM5QzExRTU4OTZGRDI0RkE5NTkyNTM5IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjM2MjVBOEU1RkM5QzExRTU4OTZGRDI0RkE5NTkyNTM5Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6MzYyNUE4RTJGQzlDMTFFNTg5NkZEMjRGQTk1OTI1MzkiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6MzYyNUE4RTNGQzlDMTFFNTg5NkZEMjRGQTk1OTI1MzkiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz7nBTirAAAEpUlEQVR42rRXW2wUVRj+58zMXntvF7AtDbu1WgilVYmkJEhQ8EJFLSA+iISIoECEGPXFB59404TExGCIDz4oaoxiyotRUgUTkYvSdkWhsoI21Ha3Le1uuzO7Oxe/s04vu9ndDoWe5Mu/O+fsfOc/5/svK1Ge0fvBhkqY5wC/IEq65PJGNXUiaOpaCM+u3fPKdwrNcQh5CKtguoCIu7LGKTpcjZo6LuhqnFLqeHqNw1ua9Cz095X6VxzF/LtS3VbjdkkPwLzg37h3I5PkMJFJpkVmGgal4lFSRwdp7O9LRPjua1qruqpqdoD4izmRgnAVzFGBiZHAk/s/55/TZMk4CPSMtaZp0Ohf3TR6LUhVy1qpePGyjzu2HXoRUw8ALoB7f2Pz2e5QXlIQLoc5A8LD1avbt7sqqv1Tk1qSTC2Rc+fxSB+Fg6dIdLhp4Ny4Hv41LMoyM3TdNDXNYKIk3NRSxqMg/yUXKffKU//Ugfdhf8p0yyAzMZH3yIxUIn3kg10huvTReWqoLCdZZLgYoqEJhYYURdE1YyGIYyzrt+VcPBayLoL9jzyDyU7y+OrIv2Ed3bWygYbjytRR+rxuckmiW5SF/em1M7zcCbPJUVyxAPZUzjeLki111jzURBNZ91/udBFj7OUpUhAGYI4AbYvXbedCqs6pOlG2RVpS5yM1kcp45nFIhHutnenpY0AQd3kGtj6/1rGcibOSOks8kIBJhmlOPZMZ48+kr1Y1l02S8m0VjVw5q8L+UTDGbHgrOmXsjZFuTJMKwrRmmZV93uJxVRZo6YRdWviNMn/DrMSGbuRdxj3lwRyuW7+zHQpcayujiI6C84loPO2ZyKbVbs4IPv50EXBB9pQMwOq2lCIV9jZ6fZAcEM7MFQlNg3qFJOJ0jJNeANpDHe/x7b8EKHayZyFv+3++TB4pU3AjcZWYJJxO7xng+fVprl4QfwKP9/ha1le5q2q5ipuBFqA4p7d6kifgaW9iw/TvuR6z73RQqC8vS08pqRSNqCpFE0nF0M09GWkQgnoY5lngQWAFMMqTBGrpO4G2ffwKeGqsySAGqYn0xysPz708ByP39g39Nl4rioKBvCsi78ZFmX2dVPQ3cbT9hUqbG2Yl8DywA9iGGL4K28NDLiMlo+QNdp2klDJultW3bOk8+FmHFQHMqjDDtupp1gZ46noDnUKD3n+C38mamfND3Z1pDxfc98hub9PeD+3okNlY8w1wN8iLstfH/vmdYjd6ybd8zRG7hHZJfbxkLnl8t2AV5/RIxkYoEvyBKhpbTxbdf3DfrfRIdkifAL5HgW6zuoF0xxC++C06hcZoaaB58602ZnZItwDHgamXj4UuErpCqmxcvUus3hS7o6S4xyVW+By31EyGlqKbf56niqWtEeZwfTmXFnQ2T5uAq1DuiNVVUDx8HZnFSd5F9T/CS3M+SLl4ktbnK5MCcpXzXEEDc222ZyO9DNxrhcuxyQaMd30Y3nkhxbH28uO1shLvFHsEdA9cvVbhnxdP+XgbOIRiUMfDB38vQoae4or99I7+l8mh4sMwuyyircCrOIVj8+kpP+bXYJ6xKs/rt+MlH/8JMACKhMCjRAd+WQAAAABJRU5ErkJggg==";

	/**
	 * Regex for an explanation-start marker: a '[' then any run of characters other than '[' then
	 * 详解始]. For example "[第1题详解始]" matches, and in "[[x详解始]" the match starts at the second '['
	 * because the first cannot be followed by another '['.
	 */
	public static String explainStart = "\\[[^\\[]*详解始\\]";

	/**
	 * Same shape as explainStart but ending in 详解终]; formatExplain only pairs it with a start
	 * marker that lies before it.
	 */
	public static String explainEnd = "\\[[^\\[]*详解终\\]";

	/**
	 * Same shape for the answer-start marker, ending in 答案始].
	 */
	public static String answerStart = "\\[[^\\[]*答案始\\]";

	/**
	 * Answer-end marker, ending in 答案终]; formatAnswer uses only its first occurrence in the text.
	 */
	public static String answerEnd = "\\[[^\\[]*答案终\\]";
	
	/**
	 * Two characters: a backslash followed by a single quote.
	 */
	public static String ESCAPED_QUOTE = "\\'";
	
	/**
	 * Two characters: a backslash followed by a double quote.
	 */
	public static String ESCAPED_DOUBLE_QUOTE = "\\\"";
	
	/**
	 * A single backslash; formartGlobleHtml deletes every occurrence of it.
	 */
	public static String BACKSLASH = "\\";

	/**
	 * Data URI prefix for base64 PNG, the same text RIGHT and WRONG start with.
	 */
	public static String IMG_TAG = "data:image/png;base64,";

	/**
	 * The equivalent prefix for the image/x-icon type.
	 */
	public static String IMG_TAG2 = "data:image/x-icon;base64,";
	
	/**
	 * formartGlobleHtml 全局表达式替换
	 * 
	 * @param rawData
	 * @return
	 */
	public static String formartGlobleHtml(String rawData)
	{
		// String.replace is literal, not regex, so x\"y|gif becomes x"y: every backslash and every
		// "|gif" is removed wherever it appears. A null rawData throws NullPointerException.
		return rawData.replace(HtmlFormatUtil.BACKSLASH, "").replace("|gif", "");
	}

	/**
	 * wrapDetailHtml 包装所有的Html
	 * 
	 * @param rawData
	 * @return
	 */
	public static String wrapDetailHtml(String rawData)
	{
		// Hides both the answer and the explanations, so only the text before the first
		// answer-start marker reaches the page.
		return wrapDetailHtml(rawData, false);
	}

	/**
	 * One flag drives both choices: true shows the answer in green and expands the explanations,
	 * false hides both.
	 */
	public static String wrapDetailHtml(String rawData, boolean showAnswer)
	{
		return wrapDetailHtml(rawData, showAnswer, showAnswer ? SHOW_ANSWER_TYPE : DISMISS_ANSWER_TYPE);
	}

	/**
	 * Builds the same page as the one-argument wrapDetailHtml.
	 */
	public static String getContent(String rawData)
	{
		return wrapDetailHtml(rawData, false, DISMISS_ANSWER_TYPE);
	}

	/**
	 * Shows the answer but drops every explanation block.
	 */
	public static String getAnswer(String rawData)
	{
		return wrapDetailHtml(rawData, false, SHOW_ANSWER_TYPE);
	}
	
	/**
	 * wrapDetailHtml 统一到最后一步 包装所有的Html
	 * 
	 * @param rawData
	 * @param showType
	 * @return
	 */
	public static String wrapDetailHtml(String rawData, boolean showExplain, int showType)
	{
		// Cleanup runs on the raw text first. Answers are cut before explanations are expanded,
		// and <strong> is recoloured last so the recolouring also reaches text outside explanation
		// blocks. Unless the answer is shown, only the text before the first answer-start marker
		// survives.
		return wrapHTML("" +
				formatExplain(
						formatAnswer(formartGlobleHtml(rawData), showType, showType != SHOW_ANSWER_TYPE), showExplain, 1)
								.replace("<strong>", "<font color=\"#FF0000\">")
								.replace("</strong>", "</font>"));
	}

	/**
	 * formatAnswer 包装答案后内嵌
	 * 
	 * @param rawData
	 * @param showType 包装方式，是否显示,显示哪个答案
	 * @return string
	 */
	public static String formatAnswer(String rawData, int showType, boolean flag)
	{

		// Only the first answer-start and the first answer-end match in the whole text are
		// considered. The if runs at most once, so any later answer blocks are appended with their
		// markers intact.
		StringBuilder stringBuilder = new StringBuilder();
		StringBuilder answerSB = new StringBuilder();
		MatchResult starta;
		MatchResult enda;
		int number = 0;
		starta = getMatchIndex(rawData, answerStart);
		enda = getMatchIndex(rawData, answerEnd);
		// If either marker is missing, or the first end marker lies before the first start marker,
		// the whole text is returned unchanged, whatever flag says.
		if (starta.start >= 0 && enda.start > starta.start)
		{
			String preContent = rawData.substring(0, starta.start);
			stringBuilder.append(preContent);
			// With flag set, the result is just the prefix; the answer and everything after it are
			// dropped. wrapDetailHtml sets flag for every type except SHOW_ANSWER_TYPE.
			if (flag)
				return stringBuilder.toString();
			// Both spellings of the break tag are removed so the answer stays on one line.
			String answer = rawData.substring(starta.end, enda.start).replace("<br />", "").replace("<br/>", "");
			switch (showType) {
				case SHOW_ANSWER_TYPE:
					// Example: A[x答案始]B$$C<br/>[x答案终]D yields A, the span and &nbsp;&nbsp;<font
					// color='#5da423'>, then B / C</font></SPAN>, then D.
					stringBuilder.append("<span color='#5da423'  class=\"XuehaiPutTagDisp\">");
					stringBuilder.append("&nbsp;&nbsp;<font color='#5da423'>");
					// 替换$$为 /
					stringBuilder.append(answer.replaceAll("\\$\\$", " / "));
					stringBuilder.append("</font>");
					stringBuilder.append("</SPAN>");
					break;
				// Every other type drops the answer text but keeps the text on both sides of the
				// block.
				default:
					break;
			}
			// The text after the first end marker is appended below, unchanged.
			rawData = rawData.substring(enda.end);
			starta = getMatchIndex(rawData, answerStart);
			enda = getMatchIndex(rawData, answerEnd);
			number++;
		}
		stringBuilder.append(rawData);
		return stringBuilder.toString();
	}

	/**
	 * formatExplain 包装解释后内嵌
	 * 
	 * @param rawData
	 * @param show 包装方式
	 * @return string
	 */
	public static String formatExplain(String rawData, boolean show, int returnType)
	{
		// Unlike formatAnswer, this loops over every start/end pair. Each pass removes at least
		// one start marker and one end marker from rawData, so the loop always ends.
		MatchResult starta = getMatchIndex(rawData, explainStart);
		MatchResult enda = getMatchIndex(rawData, explainEnd);
		String content = "";
		StringBuilder stringBuilder = new StringBuilder();
		StringBuilder explainSB = new StringBuilder();
		while (starta.start >= 0 && enda.start > starta.start)
		{
			// Text before the marker is committed to the output now. A shown explanation stays at
			// the front of rawData, so it is committed by the next pass as part of its prefix or
			// by the final append.
			String preExplain = rawData.substring(0, starta.start);
			stringBuilder.append(preExplain);
			String singleContent = rawData.substring(starta.end, enda.start);
			if (show)
			{

				// <p>, </p>, <span> and </span> are stripped so the explanation can be rewrapped
				// in a single <p> below.
				if (TextUtils.isEmpty(singleContent))
					singleContent = "";
				else
					singleContent = singleContent
							.replaceAll("<p>", "")
							.replaceAll("</p>", "")
							.replaceAll("<span>", "")
							.replaceAll("</span>", "");
				singleContent = singleContent.replace("<strong>", "<font color=\"#FF0000\">").replace("</strong>",
						"</font>");
				// Example: Q[a详解始]<p>E</p>[a详解终]R becomes Q<p>E</p>R when show is true and QR when
				// it is false.
				rawData = "<p>" + singleContent + "</p>" + rawData.substring(enda.end);
			}
			else
			{
				rawData = rawData.substring(enda.end);
			}

			// explainSB gathers one line per explanation: the cleaned text when show is true,
			// otherwise the raw text between the markers.
			content = singleContent;
			explainSB.append(content + "\n");
			starta = getMatchIndex(rawData, explainStart);
			enda = getMatchIndex(rawData, explainEnd);
		}
		stringBuilder.append(rawData);
		// returnType 2 returns only the gathered explanations, e.g. "E\n" for the shown example
		// above. Any other value returns the rebuilt text; wrapDetailHtml passes 1.
		if (returnType == 2)
		{
			return explainSB.toString();
		}
		else
		{
			return stringBuilder.toString();
		}
	}

	/**
	 * wrapHTML 在HTML 内容包装一个html模板
	 * 
	 * @param rawData
	 * @return
	 */
	public static String wrapHTML(String rawData)
	{
		StringBuilder html = new StringBuilder();
		html.append("<html>").append("<head>");
		html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
		html.append("<LINK rel=stylesheet type=text/css href=\"file:///android_asset/style.css\"/>");
		html.append("</head>");
		// The script tags come after </head> closes and before <body> opens.
		html.append("<script src=\"");
		html.append("file:///android_asset/jquery.min.js\">");
		html.append("</script>");
		html.append("<script src=\"");
		html.append("file:///android_asset/function.js\">");
		html.append("</script>");
		html.append("<body>");
		// The content goes into the body exactly as given, with no escaping, so it must already be
		// HTML.
		html.append(rawData);
		// An empty form named inputForm follows the content on every page.
		html.append("<form name=\"inputForm\">");
		html.append("</form>");
		html.append("</body>");
		html.append("</html>");
		// The full page is logged at info level on every call.
		XHLog.i("HTML:", html.toString());
		return html.toString();
	}

	/**
	 * @param rawData 源字符
	 * @param compileStr 正则表达式
	 * @return 返回 起始和结束标志
	 */
	public static MatchResult getMatchIndex(String rawData, String compileStr)
	{
		// The pattern is compiled anew on every call, and only the first match is recorded. With
		// no match, the setters are never called; callers treat a start of zero or more as a hit.
		MatchResult matchString = new MatchResult();
		Pattern pattern = Pattern.compile(compileStr);
		Matcher matcher = pattern.matcher(rawData);
		if (matcher.find())
		{
			matchString.setStart(matcher.start());
			matchString.setEnd(matcher.end());
		}
		return matchString;
	}
}
