// Stand-in for the app's server: a small courier HTTP API used by the app's tests and a command-line runner.
// It is not the real server; it computes each answer from its own small in-memory data (no canned replies).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CourierServer
{
	private static final Map<String, User> USERS = new LinkedHashMap<>();
	private static final List<Order> ORDERS = new ArrayList<>();
	private static final Map<String, List<String[]>> DEPOSITS = new HashMap<>();
	private static final Map<String, String> SESSIONS = new HashMap<>();
	private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	private static class User
	{
		final String name, role, tel;
		final int credit;
		String pwd, nik;

		User(String name, String pwd, String role, String nik, int credit, String tel)
		{
			this.name = name; this.pwd = pwd; this.role = role; this.nik = nik; this.credit = credit; this.tel = tel;
		}
	}

	private static class Order
	{
		String odid, state, dz = "dz1", dg, xg, odt, arvtime, dat, spid, spn, sptel, buyid, buyn, buytel, buyaddr, paytp, paytpn, opsts = "1";
		double coms, sub, tolm; // tolm = sum of price * num
		int toln; // sum of num
		final List<String[]> goods = new ArrayList<>(); // {gdid, gdn, price, num}
	}

	static
	{
		for (User u : new User[] {new User("dz1", "123456", "DZ", "张店长", 10, "13700000001"),
			new User("dg1", "123456", "DG", "李快递", 8, "13800000001"), new User("dg2", "123456", "DG", "赵快递", 7, "13800000002"),
			new User("xg1", "123456", "XG", "王小哥", 6, "13900000009")})
			USERS.put(u.name, u);
		String[][] shops = {{"S01", "鲜味食材店", "0531-88880001"}, {"S02", "丰收粮油行", "0531-88880002"}};
		String[][] buyers = {{"R01", "川香饭店", "13600000001", "济南市历下区泉城路1号"},
			{"R02", "老北京面馆", "13600000002", "济南市市中区经四路25号"}, {"R03", "海鲜大排档", "13600000003", "济南市槐荫区经十路88号"}};
		Map<String, String[]> items = Map.of("G01", new String[] {"东北大米", "45.00"}, "G02", new String[] {"花生油", "68.00"},
			"G03", new String[] {"土鸡蛋", "12.50"}, "G04", new String[] {"高筋面粉", "30.00"}, "G05", new String[] {"酿造酱油", "8.50"});
		// odid|state|dg|xg|month (0 current, 1 previous)|day|time|dat (-, early, late)|shop|buyer|paytp|coms|sub|goods
		String[] rows = {
			"D1001|34|dg1|xg1|0|1|09:30|-|0|0|1|5.00|1.00|G01:2,G03:1",
			"D1002|35|dg1|xg1|0|2|10:00|-|1|1|2|6.00|1.00|G02:1",
			"D1003|36|dg1|-|0|3|11:00|early|0|2|1|5.00|0.50|G03:4,G05:2",
			"D1004|37|dg1|xg1|0|4|14:00|late|1|0|1|6.00|1.00|G04:1,G01:1",
			"D1005|34|dg1|-|1|5|09:00|-|0|1|2|5.00|1.00|G05:3",
			"D1006|35|dg1|-|1|6|10:30|-|1|2|1|5.00|1.00|G02:2,G04:1",
			"D1007|36|dg1|-|1|7|15:00|late|0|0|1|6.00|0.50|G01:1",
			"D1008|37|dg1|xg1|1|8|16:00|early|1|1|2|5.00|1.00|G03:2,G04:2,G05:1",
			"D1009|33|dg2|-|0|5|12:00|-|0|2|1|5.00|1.00|G02:1,G05:2",
			"D1010|32|-|-|0|6|13:00|-|1|0|1|5.00|1.00|G04:3",
			"D1011|38|-|-|1|9|17:00|-|0|1|2|5.00|1.00|G01:1,G02:1",
			"D1012|37|dg2|-|1|3|08:30|early|1|2|1|5.00|1.00|G03:1"};
		YearMonth cur = YearMonth.now();
		for (String row : rows)
		{
			String[] f = row.split("\\|");
			Order o = new Order();
			o.odid = f[0]; o.state = f[1];
			o.dg = f[2].equals("-") ? null : f[2];
			o.xg = f[3].equals("-") ? null : f[3];
			LocalDateTime t = cur.minusMonths(Integer.parseInt(f[4])).atDay(Integer.parseInt(f[5])).atTime(LocalTime.parse(f[6]));
			o.odt = DT.format(t);
			o.arvtime = DT.format(t.plusHours(1));
			o.dat = f[7].equals("early") ? DT.format(t.plusMinutes(45)) : f[7].equals("late") ? DT.format(t.plusMinutes(80)) : "";
			String[] s = shops[Integer.parseInt(f[8])], b = buyers[Integer.parseInt(f[9])];
			o.spid = s[0]; o.spn = s[1]; o.sptel = s[2];
			o.buyid = b[0]; o.buyn = b[1]; o.buytel = b[2]; o.buyaddr = b[3];
			o.paytp = f[10]; o.paytpn = f[10].equals("1") ? "在线支付" : "货到付款";
			o.coms = Double.parseDouble(f[11]); o.sub = Double.parseDouble(f[12]);
			for (String g : f[13].split(","))
			{
				String[] p = g.split(":");
				o.goods.add(new String[] {p[0], items.get(p[0])[0], items.get(p[0])[1], p[1]});
				o.toln += Integer.parseInt(p[1]);
				o.tolm += Double.parseDouble(items.get(p[0])[1]) * Integer.parseInt(p[1]);
			}
			ORDERS.add(o);
		}
		String c = cur.toString(), p = cur.minusMonths(1).toString();
		DEPOSITS.put("dg1", new ArrayList<>(List.of(new String[] {p + "-02", "Y2001", "缴纳押金", "500.00"},
			new String[] {c + "-01", "Y2002", "缴纳押金", "200.00"}, new String[] {c + "-03", "Y2003", "退还押金", "-100.00"})));
		DEPOSITS.put("dg2", new ArrayList<>(List.of(new String[][] {{p + "-04", "Y2004", "缴纳押金", "300.00"}})));
	}

	public static synchronized String start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", ex -> handle(ex, base));
		ExecutorService pool = Executors.newFixedThreadPool(4, r ->
		{
			Thread t = new Thread(r, "courier-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		// started from a daemon thread, so that the server's dispatcher thread is a daemon too
		CompletableFuture.runAsync(server::start, pool).join();
		return base;
	}

	public static void main(String[] args) throws Exception
	{
		String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("CourierServer 已启动: " + base);
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange ex, String base) throws IOException
	{
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		int status = 200;
		JSONObject r;
		byte[] out;
		if (path.equals("/app/help.html"))
		{
			type = "text/html; charset=utf-8";
			out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>操作指南</title></head><body><h1>操作指南</h1>"
				+ "<p>1. 登录后在首页查看各状态的订单。</p><p>2. 点击订单可查看详情或取消订单。</p>"
				+ "<p>3. 在“我的”中查看佣金、押金和配送奖励。</p></body></html>").getBytes(UTF_8);
		}
		else if (path.matches("/app/img/[^/]+\\.png"))
		{
			type = "image/png";
			out = png(path);
		}
		else if (path.startsWith("/app/service/") && (r = service(path.substring(13), form(body), base)) != null)
			out = JSON.toJSONString(r).getBytes(UTF_8);
		else
		{
			status = 404;
			type = "text/plain; charset=utf-8";
			out = "未找到".getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	private static Map<String, String> form(String body)
	{
		Map<String, String> m = new HashMap<>();
		for (String pair : body.split("&"))
		{
			if (pair.isEmpty()) continue;
			String[] kv = pair.split("=", 2);
			m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		return m;
	}

	private static byte[] png(String path) throws IOException
	{
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xFFFFFF;
		for (int y = 0; y < 48; y++)
			for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	private static String money(double v)
	{
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static JSONObject cond(String text)
	{
		JSONObject c = text == null ? null : JSON.parseObject(text);
		return c == null ? new JSONObject() : c;
	}

	private static String str(JSONObject c, String key)
	{
		String v = c.getString(key);
		return v == null ? "" : v;
	}

	private static JSONObject fail(JSONObject r, String code, String desc)
	{
		r.put("code", code);
		r.put("desc", desc);
		return r;
	}

	private static boolean mine(Order o, User u)
	{
		return u.name.equals(o.dz) || u.name.equals(o.dg) || u.name.equals(o.xg);
	}

	private static Order find(String odid, User u)
	{
		for (Order o : ORDERS)
			if (o.odid.equals(odid) && mine(o, u)) return o;
		return null;
	}

	private static JSONObject orderJson(Order o)
	{
		String dtel = o.dg == null ? "" : USERS.get(o.dg).tel;
		JSONObject j = row("odid", o.odid, "odt", o.odt, "tolm", money(o.tolm), "paym", money(o.tolm + o.coms), "coms", money(o.coms),
			"toln", String.valueOf(o.toln), "state", o.state, "paytp", o.paytp, "paytpn", o.paytpn, "arvtime", o.arvtime,
			"opsts", o.opsts, "spid", o.spid, "spn", o.spn, "sptel", o.sptel, "buyaddr", o.buyaddr, "distel", dtel,
			"buyid", o.buyid, "buyn", o.buyn, "buytel", o.buytel);
		JSONArray gl = new JSONArray();
		for (String[] g : o.goods) gl.add(row("gdid", g[0], "gdn", g[1], "price", g[2], "num", g[3]));
		j.put("_gdlst", gl);
		return j;
	}

	private static JSONObject row(String... kv)
	{
		JSONObject j = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) j.put(kv[i], kv[i + 1]);
		return j;
	}

	// month -> {paid coms (37), unpaid coms (36), subsidy}, newest month first; only orders the user delivered
	private static TreeMap<String, double[]> commission(User u)
	{
		TreeMap<String, double[]> m = new TreeMap<>(Comparator.reverseOrder());
		for (Order o : ORDERS)
			if (u.name.equals(o.dg) && (o.state.equals("36") || o.state.equals("37")))
			{
				double[] a = m.computeIfAbsent(o.odt.substring(0, 7), k -> new double[3]);
				a[o.state.equals("37") ? 0 : 1] += o.coms;
				a[2] += o.sub;
			}
		return m;
	}

	// every read and change of the data happens in here, under the one class lock
	private static synchronized JSONObject service(String action, Map<String, String> form, String base)
	{
		JSONObject c = cond(form.get("cond"));
		JSONObject r = row("code", "0", "desc", "");
		if (action.equals("ExpUser/Login"))
		{
			User u = USERS.get(str(c, "uname"));
			if (u == null || !u.pwd.equals(str(c, "pwd"))) return fail(r, "1", "用户名或密码错误");
			String sid = UUID.randomUUID().toString();
			SESSIONS.put(sid, u.name);
			r.putAll(row("sid", sid, "role", u.role, "uname", u.name));
			return r;
		}
		if (action.equals("SysConfig/GetConfig"))
		{
			r.putAll(row("rsurl", "", "rst", "3", "protocol", "用户服务协议：请按时、安全地完成配送。", "about", "同城快送（演示服务）",
				"website", "https://www.example.com", "hurl", base + "app/help.html", "servicetel", "4000000000"));
			return r;
		}
		User u = USERS.get(SESSIONS.getOrDefault(form.getOrDefault("sid", ""), ""));
		if (u == null) return fail(r, "-1", "登录已失效，请重新登录");
		switch (action)
		{
			case "ExpUser/GetMine" ->
			{
				double cmi = 0, dps = 0;
				for (double[] a : commission(u).values()) cmi += a[0] + a[1] + a[2];
				for (String[] d : DEPOSITS.getOrDefault(u.name, List.of())) dps += Double.parseDouble(d[3]);
				r.putAll(row("img", base + "app/img/" + u.name + ".png", "nik", u.nik, "cmi", money(cmi), "dps", money(dps),
					"cre", String.valueOf(u.credit)));
			}
			case "ExpUser/ReviseNickname" ->
			{
				if (str(c, "nik").isEmpty()) return fail(r, "1", "昵称不能为空");
				u.nik = str(c, "nik");
			}
			case "ExpUser/RevisePassword" ->
			{
				if (!u.pwd.equals(str(c, "opwd"))) return fail(r, "1", "原密码错误");
				if (str(c, "npwd").isEmpty()) return fail(r, "1", "新密码不能为空");
				u.pwd = str(c, "npwd");
			}
			case "ExpCommision/GetMonthList" ->
			{
				JSONArray l = new JSONArray();
				commission(u).forEach((m, a) -> l.add(row("date", m, "paycmi", money(a[0]), "nopaycmi", money(a[1]),
					"subcmi", money(a[2]), "totcmi", money(a[0] + a[1] + a[2]))));
				r.put("_cmilst", l);
			}
			case "ExpOrder/GetOrderDeliveryRewardForDelivery" ->
			{
				String month = str(c, "month").isEmpty() ? YearMonth.now().toString() : str(c, "month");
				JSONArray l = new JSONArray();
				double tm = 0, rm = 0;
				for (Order o : ORDERS)
					if (mine(o, u) && !o.dat.isEmpty() && o.odt.startsWith(month))
					{
						double reward = o.dat.compareTo(o.arvtime) <= 0 ? 2 : -5;
						tm += o.tolm;
						rm += reward;
						l.add(row("odt", o.odt, "dat", o.dat, "dname", o.dg == null ? "" : USERS.get(o.dg).nik, "resname", o.buyn,
							"tmy", money(o.tolm), "rmy", money(reward)));
					}
				r.put("_olst", l);
				r.putAll(row("totnum", String.valueOf(l.size()), "tottmy", money(tm), "totrmy", money(rm)));
			}
			case "ExpDeposit/GetDepositList" ->
			{
				JSONArray l = new JSONArray();
				for (String[] d : DEPOSITS.getOrDefault(u.name, List.of()))
					l.add(row("date", d[0], "odid", d[1], "deptp", d[2], "depm", d[3]));
				r.put("_deplst", l);
			}
			case "ExpOrder/GetOrderList" ->
			{
				String state = str(c, "state");
				List<Order> l = new ArrayList<>();
				for (Order o : ORDERS)
					if (mine(o, u) && (state.isEmpty() || state.equals("31") || state.equals(o.state))) l.add(o);
				l.sort(Comparator.comparing((Order o) -> o.odt).thenComparing(o -> o.odid).reversed());
				JSONArray a = new JSONArray();
				for (Order o : l) a.add(orderJson(o));
				r.put("_olst", a);
			}
			case "ExpOrder/GetOrderList4Cnt" ->
			{
				TreeMap<String, Integer> cnt = new TreeMap<>();
				int all = 0;
				for (Order o : ORDERS)
					if (mine(o, u))
					{
						all++;
						cnt.merge(o.state, 1, Integer::sum);
					}
				JSONArray a = new JSONArray();
				a.add(row("state", "31", "ocnt", String.valueOf(all)));
				cnt.forEach((s, n) -> a.add(row("state", s, "ocnt", String.valueOf(n))));
				r.put("_olst", a);
			}
			case "ExpOrder/GetOrderDetail" ->
			{
				Order o = find(str(c, "odid"), u);
				if (o == null) return fail(r, "1", "订单不存在");
				r.putAll(orderJson(o));
			}
			case "ExpOrder/CancelOrder" ->
			{
				Order o = find(str(c, "odid"), u);
				if (o == null) return fail(r, "1", "订单不存在");
				ORDERS.remove(o);
			}
			default ->
			{
				return null;
			}
		}
		return r;
	}
}
