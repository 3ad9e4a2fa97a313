/*
 * Base class for request actions. init stores the request parameters, context, user, connections
 * and output element in fields; doAction in the subclass then reads parameters through typed
 * getters and writes its result under rootNode. init must run before doAction and before any
 * getter, because parameters is null until then. Helper methods add child elements, list items and
 * paging attributes.
 */
package seltevo.billing.server.contract.action.base;

import java.sql.Connection;
import java.util.Map;

import org.w3c.dom.Element;

import ru.seltevo.bgbilling.kernel.container.server.ServerContextImpl;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.Utils;
import ru.seltevo.common.model.Page;

/**
 * Действие, вызываемое по HTTP: параметры запроса на входе, XML-элемент rootNode на выходе.
 */
public abstract class ActionBase {
    protected Connection con;
    protected Connection conSlave;
    protected int cid;
    protected int mid;
    protected int userId;
    protected Setup setup;
    protected ServerContextImpl context;
    protected Element rootNode;

    private Map<String, String> parameters;

    public abstract void doAction() throws Exception;

    /**
     * Заполняет действие перед {@link #doAction()}; cid и mid берутся из параметров.
     */
    public void init(Map<String, String> parameters, ServerContextImpl context, int userId, Connection con, Connection conSlave, Element rootNode) {
        this.parameters = parameters;
        this.context = context;
        this.setup = context.getSetup();
        this.userId = userId;
        this.con = con;
        this.conSlave = conSlave;
        this.rootNode = rootNode;
        // 0 is the default passed for cid and mid, so an action without them sees 0.
        this.cid = getIntParameter("cid", 0);
        this.mid = getIntParameter("mid", 0);
    }

    protected String getParameter(String name) {
        return parameters.get(name);
    }

    protected String getParameter(String name, String def) {
        // def is returned only when the key is absent; a key that maps to null still returns null.
        return parameters.getOrDefault(name, def);
    }

    protected int getIntParameter(String name, int def) {
        return Utils.parseInt(parameters.get(name), def);
    }

    protected long getLongParameter(String name, long def) {
        return Utils.parseLong(parameters.get(name), def);
    }

    /**
     * "1" и "true" - истина; отсутствующий параметр даёт def.
     */
    protected boolean getBooleanParameter(String name, boolean def) {
        String value = parameters.get(name);
        // "1" must match exactly while "true" ignores case, so "TRUE" gives true and "yes" or "0"
        // give false.
        return value == null ? def : "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    protected Element createElement(Element parent, String name) {
        // The element is created by the parent's owner document so that it can be appended to the
        // parent.
        Element element = parent.getOwnerDocument().createElement(name);
        parent.appendChild(element);
        return element;
    }

    protected Element addListItem(Element parent, int id, String title) {
        return addListItem(parent, String.valueOf(id), title);
    }

    protected Element addListItem(Element parent, String id, String title) {
        Element item = createElement(parent, "item");
        item.setAttribute("id", id);
        // title is written as given, so a null title goes straight to setAttribute.
        item.setAttribute("title", title);
        return item;
    }

    /**
     * Страница из параметров pageIndex (с единицы) и pageSize; без pageSize - без разбиения.
     */
    protected Page getPage() {
        // A missing pageIndex becomes 1 and a missing pageSize becomes 0.
        return new Page(getIntParameter("pageIndex", 1), getIntParameter("pageSize", 0));
    }

    protected void setPageAttribute(Element element, Page page) {
        // All four values are written as decimal strings taken from the Page's getters.
        element.setAttribute("pageIndex", String.valueOf(page.getPageIndex()));
        element.setAttribute("pageSize", String.valueOf(page.getPageSize()));
        element.setAttribute("pageCount", String.valueOf(page.getPageCount()));
        element.setAttribute("recordCount", String.valueOf(page.getRecordCount()));
    }
}
