/*
 * Reserves the /cache request prefix for a controller that declares no handler methods of its own.
 */
package com.galnonor.framework.controller;

import com.galnonor.common.base.controller.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/cache")
public class CacheController extends  BaseController {
}
