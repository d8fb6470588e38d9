/*
 * Empty subclass of the JPush JCommonService that adds no behaviour of its own.
 */
package law.traditional.appearance.honest;

import cn.jpush.android.service.JCommonService;

public class SetImagineService extends JCommonService {

}
