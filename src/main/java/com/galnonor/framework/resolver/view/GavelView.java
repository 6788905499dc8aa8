/*
 * An InternalResourceView that can bypass normal forwarding: when a request asks for single-page
 * output, it prints a stored html string with the context path filled in. The template value is
 * only held through its getter and setter.
 */
package com.galnonor.framework.resolver.view;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.view.InternalResourceView;

public class GavelView extends InternalResourceView {

	private String template;
	
	/**
	 * Must be set before any request with _singlepage true; if it is null, the replace call fails
	 * with NullPointerException.
	 */
	private String html;
	
	public GavelView() {
		
	}
	
	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}
	
	/**
	 * With the "_singlepage" request parameter set, writes the stored html with
	 * "${context}" replaced by the context path; otherwise renders as usual.
	 */
	@Override
	protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// An absent parameter means false; Spring's parsing treats values such as true, on, yes or
		// 1 as true.
		if (ServletRequestUtils.getBooleanParameter(request, "_singlepage", false)) {
			response.setContentType("text/html");
			String context = request.getContextPath();
			// Replaces every literal occurrence; with context path "/app", "${context}/js/a.js"
			// becomes "/app/js/a.js", and at the root context the path is empty, giving
			// "/js/a.js". The model is not used on this path.
			response.getWriter().print(html.replace("${context}", context));
		} else {
			super.renderMergedOutputModel(model, request, response);
		}
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getHtml() {
		return html;
	}
}
